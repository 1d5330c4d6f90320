// Stand-in for Minecraft's LivingEntity: attributes, health, damage, equipment.
package net.minecraft.world.entity;

import java.util.*;
import net.minecraft.core.Holder;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.LivingIncomingDamageEvent;

public abstract class LivingEntity extends Entity {
    public float yHeadRotO, yBodyRot, yBodyRotO;
    private final Map<Attribute, AttributeInstance> attributes = new HashMap<>();
    private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
    private float health;
    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        type.attributes.get().forEach((h, v) -> {
            AttributeInstance a = new AttributeInstance(h);
            a.setBaseValue(v);
            attributes.put(h.value(), a);
        });
        health = getMaxHealth();
    }
    public AttributeInstance getAttribute(Holder<Attribute> attribute) { return attributes.get(attribute.value()); }
    public float getHealth() { return health; }
    public void setHealth(float h) { health = Math.max(0, Math.min(h, getMaxHealth())); }
    public final float getMaxHealth() { return (float) getAttribute(Attributes.MAX_HEALTH).getValue(); }
    /**
     * Health drops straight by the event amount, with no armor reduction, hurt cooldown or death
     * handling as in Minecraft.
     */
    public boolean hurt(DamageSource source, float amount) {
        // Every source is refused while invulnerable; Minecraft lets some sources bypass this.
        if (isInvulnerable()) return false;
        LivingIncomingDamageEvent e = NeoForge.EVENT_BUS.post(new LivingIncomingDamageEvent(this, source, amount));
        if (e.isCanceled() || e.getAmount() <= 0) return false;
        setHealth(health - e.getAmount());
        return true;
    }
    public EquipmentSlot getEquipmentSlotForItem(ItemStack stack) {
        EquipmentSlot s = stack.getItem().getEquipmentSlot();
        return s == null ? EquipmentSlot.MAINHAND : s;
    }
    public ItemStack getItemBySlot(EquipmentSlot slot) { return equipment.getOrDefault(slot, ItemStack.EMPTY); }
    public void setItemSlot(EquipmentSlot slot, ItemStack stack) { equipment.put(slot, stack); }
}
