// Stand-in for Minecraft's HolderLookup: registry lookups (unused).
package net.minecraft.core;

public interface HolderLookup {
    interface Provider {}
}
