// Stand-in for Minecraft's CustomData: an item's free-form tag.
package net.minecraft.world.item.component;

import net.minecraft.nbt.CompoundTag;

public final class CustomData {
    private final CompoundTag tag;
    private CustomData(CompoundTag tag) { this.tag = tag; }
    public static CustomData of(CompoundTag tag) { return new CustomData(tag.copy()); }
    public boolean equals(Object o) { return o instanceof CustomData d && d.tag.equals(tag); }
    public int hashCode() { return tag.hashCode(); }
    public String toString() { return tag.toString(); }
}
