// Stand-in for Minecraft's HolderLookup: registry lookups handed to saved data (unused by the host).
package net.minecraft.core;

public interface HolderLookup {
    interface Provider {}
}
