// Stand-in for Mojang's com.mojang.blaze3d.platform.Window: the game window, here only a fixed handle.
package com.mojang.blaze3d.platform;

public final class Window {
    /**
     * Always 1, unlike the real GLFW window handle.
     */
    public long getWindow() { return 1L; }
}
