// Stand-in for Minecraft's net.minecraft.client.Options: the camera type setting (nothing is rendered, so it is not kept).
package net.minecraft.client;

public class Options {
    /**
     * Discards the value; the real Options stores it.
     */
    public void setCameraType(CameraType t) {}
}
