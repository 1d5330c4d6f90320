// Stand-in for Minecraft's net.minecraft.client.player.Input: the movement input of one client tick.
package net.minecraft.client.player;

public class Input {
    public float forwardImpulse, leftImpulse;
    public boolean jumping, shiftKeyDown;
}
