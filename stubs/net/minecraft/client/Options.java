// Stand-in for Minecraft's net.minecraft.client.Options: keeps the camera type.
package net.minecraft.client;

public class Options {
    public CameraType cameraType = CameraType.FIRST_PERSON;
    public void setCameraType(CameraType t) { cameraType = t; }
}
