// Stand-in for Minecraft's Attributes: the generic attributes.
package net.minecraft.world.entity.ai.attributes;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

public class Attributes {
    public static final Holder<Attribute> MAX_HEALTH = reg("max_health", 20), ATTACK_DAMAGE = reg("attack_damage", 2),
        MOVEMENT_SPEED = reg("movement_speed", 0.7), FOLLOW_RANGE = reg("follow_range", 32), ARMOR = reg("armor", 0),
        KNOCKBACK_RESISTANCE = reg("knockback_resistance", 0);
    /**
     * No bounds here; Minecraft's attributes are ranged and clamp their values.
     */
    private static Holder<Attribute> reg(String name, double def) {
        return BuiltInRegistries.ATTRIBUTE.register(ResourceLocation.parse("generic." + name), new Attribute("attribute.name.generic." + name, def));
    }
}
