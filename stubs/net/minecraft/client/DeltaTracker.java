// Stand-in for Minecraft's net.minecraft.client.DeltaTracker: the frame-time handle passed to HUD layers.
package net.minecraft.client;

public interface DeltaTracker {}
