// Stand-in for Minecraft's Item: an item kind: stack size, durability, slot.
package net.minecraft.world.item;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.level.ItemLike;

public class Item implements ItemLike {
    private final int maxStackSize, maxDamage;
    private final EquipmentSlot slot;
    public Item(int maxStackSize, int maxDamage, EquipmentSlot slot) { this.maxStackSize = maxStackSize; this.maxDamage = maxDamage; this.slot = slot; }
    public Item asItem() { return this; }
    public int getMaxStackSize() { return maxStackSize; }
    public boolean canBeDepleted() { return maxDamage > 0; }
    public EquipmentSlot getEquipmentSlot() { return slot; }
    public String getDescriptionId() { return "item." + BuiltInRegistries.ITEM.getKey(this).toString().replace(':', '.'); }
}
