// Stand-in for Minecraft's net.minecraft.client.gui.narration.NarratableEntry: marks narratable widgets.
package net.minecraft.client.gui.narration;

public interface NarratableEntry {}
