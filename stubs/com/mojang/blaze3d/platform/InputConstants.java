// Stand-in for Mojang's com.mojang.blaze3d.platform.InputConstants: key codes and held-key queries over the host's held keys.
package com.mojang.blaze3d.platform;

import net.minecraft.client.Minecraft;

public class InputConstants {
    public static final int KEY_SPACE = 32;
    public static final int KEY_RETURN = 257;
    public static final int KEY_DOWN = 264;
    public static final int KEY_UP = 265;
    public static final int KEY_NUMPADENTER = 335;
    /**
     * Ignores the window argument, unlike the real GLFW key query.
     */
    public static boolean isKeyDown(long window, int key) { return Minecraft.getInstance().heldKeys.contains(key); }
}
