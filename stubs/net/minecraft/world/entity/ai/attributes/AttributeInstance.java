// Stand-in for Minecraft's AttributeInstance: base value plus modifiers.
package net.minecraft.world.entity.ai.attributes;

import java.util.*;
import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;

public class AttributeInstance {
    private final Map<ResourceLocation, AttributeModifier> modifiers = new LinkedHashMap<>();
    private double base;
    public AttributeInstance(Holder<Attribute> attribute) { base = attribute.value().getDefaultValue(); }
    public void setBaseValue(double v) { base = v; }
    public AttributeModifier getModifier(ResourceLocation id) { return modifiers.get(id); }
    public boolean removeModifier(ResourceLocation id) { return modifiers.remove(id) != null; }
    public void addPermanentModifier(AttributeModifier m) {
        if (modifiers.putIfAbsent(m.id(), m) != null) throw new IllegalArgumentException("Modifier is already applied on this attribute!");
    }
    public double getValue() {
        double add = base, mul = 1, total = 1;
        for (AttributeModifier m : modifiers.values()) switch (m.operation()) {
            case ADD_VALUE -> add += m.amount();
            case ADD_MULTIPLIED_BASE -> mul += m.amount();
            default -> total *= 1 + m.amount();
        }
        // The result is not clamped to the attribute's range, unlike Minecraft, which sanitizes
        // it.
        return add * mul * total;
    }
}
