// Stand-in for Minecraft's Player: profile, inventory (main hand = slot 0), food, drops.
package net.minecraft.world.entity.player;

import com.mojang.authlib.GameProfile;
import net.minecraft.world.entity.*;
import net.minecraft.world.food.FoodData;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class Player extends LivingEntity {
    private final GameProfile profile;
    private final Inventory inventory = new Inventory();
    private final FoodData foodData = new FoodData();
    public Player(Level level, GameProfile profile) {
        super(EntityType.PLAYER, level);
        this.profile = profile;
        uuid = profile.getId();
    }
    public GameProfile getGameProfile() { return profile; }
    public Inventory getInventory() { return inventory; }
    public FoodData getFoodData() { return foodData; }
    /**
     * Drops are added to a list instead of being spawned as item entities.
     */
    public void drop(ItemStack stack, boolean includeThrowerName) { if (!stack.isEmpty()) level().drops.add(stack); }
    /**
     * The main hand is fixed at slot 0, not the selected hotbar slot.
     */
    public ItemStack getItemBySlot(EquipmentSlot slot) { return slot == EquipmentSlot.MAINHAND ? inventory.items.get(0) : super.getItemBySlot(slot); }
    public void setItemSlot(EquipmentSlot slot, ItemStack stack) {
        if (slot == EquipmentSlot.MAINHAND) inventory.items.set(0, stack);
        else super.setItemSlot(slot, stack);
    }
}
