// Stand-in for Minecraft's DataComponentType: an item component key.
package net.minecraft.core.component;

public interface DataComponentType<T> {}
