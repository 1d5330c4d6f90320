// Stand-in for Minecraft's DataFixTypes: data-fixer kinds (the host fixes nothing).
package net.minecraft.util.datafix;

public enum DataFixTypes {}
