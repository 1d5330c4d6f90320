// Stand-in for Minecraft's Items: the registered items.
package net.minecraft.world.item;

import static net.minecraft.world.entity.EquipmentSlot.*;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlot;

public class Items {
    public static final Item AIR = reg("air", 64, 0, null), PAPER = reg("paper", 64, 0, null), CHEST = reg("chest", 64, 0, null),
        IRON_SWORD = reg("iron_sword", 1, 250, null), IRON_HELMET = reg("iron_helmet", 1, 165, HEAD),
        IRON_CHESTPLATE = reg("iron_chestplate", 1, 240, EquipmentSlot.CHEST), IRON_LEGGINGS = reg("iron_leggings", 1, 225, LEGS),
        IRON_BOOTS = reg("iron_boots", 1, 195, FEET), SHIELD = reg("shield", 1, 336, OFFHAND), BREAD = reg("bread", 64, 0, null),
        TORCH = reg("torch", 64, 0, null), COOKED_BEEF = reg("cooked_beef", 64, 0, null), BOW = reg("bow", 1, 384, null),
        ARROW = reg("arrow", 64, 0, null), DIAMOND_SWORD = reg("diamond_sword", 1, 1561, null), GOLDEN_APPLE = reg("golden_apple", 64, 0, null);
    private static Item reg(String id, int stack, int damage, EquipmentSlot slot) {
        return BuiltInRegistries.ITEM.register(ResourceLocation.parse(id), new Item(stack, damage, slot)).value();
    }
}
