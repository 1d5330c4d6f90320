package com.example.introjourney.client;

import net.minecraft.client.gui.GuiGraphics;

/** The intro screens' colour helpers (ARGB ints) and framed boxes. */
public final class Theme {
    private Theme() {}

    private static float unit(float v) {
        return Math.max(0f, Math.min(1f, v));
    }

    /** The RGB colour with alpha a (0..1). */
    public static int withAlpha(int rgb, float a) {
        return (Math.round(unit(a) * 255f) << 24) | (rgb & 0xFFFFFF);
    }

    /** The ARGB colour with its alpha multiplied by a (0..1). */
    public static int mulAlpha(int argb, float a) {
        return (Math.round((argb >>> 24) * unit(a)) << 24) | (argb & 0xFFFFFF);
    }

    /** Blends each ARGB channel from a (t = 0) to b (t = 1). */
    public static int lerp(int a, int b, float t) {
        t = unit(t);
        int out = 0;
        for (int shift = 0; shift < 32; shift += 8) {
            int ca = (a >>> shift) & 0xFF, cb = (b >>> shift) & 0xFF;
            out |= Math.round(ca + (cb - ca) * t) << shift;
        }
        return out;
    }

    /** Fills the rectangle and draws a 1-pixel border around its edge. */
    public static void box(GuiGraphics g, int x, int y, int w, int h, int fill, int border) {
        g.fill(x, y, x + w, y + h, fill);
        ring(g, x, y, w, h, border);
    }

    /** The 1-pixel border alone. */
    public static void ring(GuiGraphics g, int x, int y, int w, int h, int color) {
        g.fill(x, y, x + w, y + 1, color);
        g.fill(x, y + h - 1, x + w, y + h, color);
        g.fill(x, y + 1, x + 1, y + h - 1, color);
        g.fill(x + w - 1, y + 1, x + w, y + h - 1, color);
    }
}
