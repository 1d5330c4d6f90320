// Stand-in for Minecraft's net.minecraft.client.CameraType: the camera perspective.
package net.minecraft.client;

public enum CameraType { FIRST_PERSON }
