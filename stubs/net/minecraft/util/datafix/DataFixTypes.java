// Stand-in for Minecraft's DataFixTypes: data-fixer kinds (none).
package net.minecraft.util.datafix;

public enum DataFixTypes {}
