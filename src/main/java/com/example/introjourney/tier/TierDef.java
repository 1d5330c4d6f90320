/*
 * Holds one parsed tier and turns it into display lines. summary builds an ordered list of chat
 * components from the tier's fields, using valueText for gamerule values and fmt for multipliers.
 * The automatic rule lines come first and the extra lines come last.
 */
package com.example.introjourney.tier;

import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.Difficulty;
import net.minecraft.world.entity.ai.attributes.Attribute;

/** A parsed tier definition from a datapack. */
public record TierDef(
        String id,                 // resource location of the defining file
        String name,
        String description,
        String icon,
        int order,
        Difficulty vanilla,
        boolean lockVanilla,
        double mobDamage,
        double playerDamage,
        double hunger,
        Map<ResourceLocation, Double> mobAttributes,
        Map<String, JsonPrimitive> gamerules,
        List<String> extraLines
) {
    /**
     * Lines describing the tier's rules. Automatic rule lines are only listed when {@code includeAuto}
     * is set; extra lines are always listed.
     */
    public List<Component> summary(boolean includeAuto) {
        List<Component> out = new ArrayList<>();
        // When includeAuto is set, the order is fixed: difficulty, the three multipliers, mob
        // attributes, gamerules, then extra lines.
        if (includeAuto) {
            out.add(Component.translatable("introjourney.rule.vanilla", vanilla.getDisplayName()));
            // A multiplier of exactly 1.0 is the parser's default for an absent key, so neutral
            // multipliers produce no line; 1.5 is shown as "1.5".
            if (mobDamage != 1.0)
                out.add(Component.translatable("introjourney.rule.mob_damage", fmt(mobDamage)));
            if (playerDamage != 1.0)
                out.add(Component.translatable("introjourney.rule.player_damage", fmt(playerDamage)));
            if (hunger != 1.0)
                out.add(Component.translatable("introjourney.rule.hunger", fmt(hunger)));
            // Attribute lines follow the map's iteration order, which the parser builds as a
            // LinkedHashMap in file order.
            mobAttributes.forEach((rl, mult) -> {
                Attribute attr = BuiltInRegistries.ATTRIBUTE.getOptional(rl).orElse(null);
                // Unregistered attributes fall back to their id.
                Component attrName = attr != null ? Component.translatable(attr.getDescriptionId())
                        : Component.literal(rl.toString());
                out.add(Component.translatable("introjourney.rule.mob_attribute", attrName, fmt(mult)));
            });
            // Each gamerule name is shown through the translation key formed by prefixing
            // "gamerule." to the rule name.
            gamerules.forEach((rule, value) -> out.add(Component.translatable(
                    "introjourney.rule.gamerule",
                    Component.translatable("gamerule." + rule),
                    valueText(value))));
        }
        // Extra lines are used as translation keys, not as literal text.
        for (String line : extraLines) out.add(Component.translatable(line));
        return out;
    }

    /**
     * Boolean values become the on/off option labels, and any other primitive is shown as its raw
     * string, so 3 is shown as "3".
     */
    private static Component valueText(JsonPrimitive v) {
        return v.isBoolean()
                ? Component.translatable(v.getAsBoolean() ? "options.on" : "options.off")
                : Component.literal(v.getAsString());
    }

    /**
     * Gives the shortest plain form: 2.0 becomes "2", 0.50 becomes "0.5", and 100.0 becomes "100"
     * rather than the "1E+2" that stripTrailingZeros alone would give.
     */
    private static String fmt(double d) {
        return BigDecimal.valueOf(d).stripTrailingZeros().toPlainString();
    }
}
