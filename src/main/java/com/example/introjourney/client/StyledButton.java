/*
 * A flat themed button whose look eases toward its hover and selected states each frame, with
 * exponential smoothing. The hover and sel values run from 0 to 1 and mix the background, border,
 * text and glow colours. alphaMul scales every drawn alpha so screens can fade it. Pressing runs
 * the given action.
 */
package com.example.introjourney.client;

import net.minecraft.Util;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractButton;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.network.chat.Component;

/** Flat, themed button: dark fill, border, gold accent on hover / selection. */
public class StyledButton extends AbstractButton {

    private final Runnable action;
    private final boolean primary;
    private final boolean centered;
    private final int textInset;

    private boolean selected;
    /**
     * Animated 0..1 levels that follow hover and selection.
     */
    private float hover, sel;
    private long lastMillis = Util.getMillis();

    /** Multiplies all alpha; the screens animate this for the staggered fade-in. */
    public float alphaMul = 1f;

    public StyledButton(int x, int y, int w, int h, Component message, boolean primary,
                        boolean centered, int textInset, Runnable action) {
        super(x, y, w, h, message);
        this.primary = primary;
        this.centered = centered;
        this.textInset = textInset;
        this.action = action;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public void onPress() {
        action.run();
    }

    @Override
    protected void renderWidget(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        long now = Util.getMillis();
        // Capped at 0.1 s so a stall does not snap the animation.
        float dt = Math.min(0.1f, (now - lastMillis) / 1000f);
        lastMillis = now;

        // At 60 fps this is about 0.21 of the remaining distance per frame.
        float k = 1f - (float) Math.exp(-dt * 14f); // ease toward targets
        // Inactive buttons never ease toward the hover glow.
        hover += ((active && isHoveredOrFocused() ? 1f : 0f) - hover) * k;
        sel += ((selected ? 1f : 0f) - sel) * k;
        float glow = Math.max(hover * 0.6f, sel);

        // Returns only after the states update, so the easing keeps running while the button is
        // faded out.
        if (alphaMul <= 0.01f) return;

        int x = getX(), y = getY(), w = getWidth(), h = getHeight();
        int bg = Theme.lerp(primary ? 0xE61E2A3E : 0xE6161C2B, 0xF01F2A42, hover);
        bg = Theme.lerp(bg, 0xF0262F4D, sel);
        int border = Theme.lerp(primary ? Theme.lerp(0xFF2E3B58, 0xFFE8B84A, 0.5f) : 0xFF2E3B58,
                0xFFE8B84A, glow);
        int text = Theme.lerp(0xFFC7D0E2, 0xFFFFFFFF, hover);
        text = Theme.lerp(text, 0xFFFFE08A, Math.max(sel, primary ? 0.6f : 0f));
        // A disabled button ignores every blend and uses fixed dim colours.
        if (!active) { bg = 0xA0101420; border = 0xFF2E3B58; text = 0xFF6B7385; }

        bg = Theme.mulAlpha(bg, alphaMul);
        border = Theme.mulAlpha(border, alphaMul);
        text = Theme.mulAlpha(text, alphaMul);

        if (glow > 0.02f) Theme.ring(g, x - 1, y - 1, w + 2, h + 2, Theme.withAlpha(0xE8B84A, 0.28f * glow * alphaMul));
        Theme.box(g, x, y, w, h, bg, border);

        // Top sheen and selection accent bar.
        g.fill(x + 3, y + 1, x + w - 3, y + 2, Theme.withAlpha(0xFFFFFF, (0.05f + 0.1f * hover) * alphaMul));
        // The left accent bar is up to 3 px wide: full for selection, at most 2 px from hover
        // alone.
        int bar = Math.round(3 * Math.max(sel, hover * 0.6f));
        if (bar > 0) g.fill(x + 1, y + 4, x + 1 + bar, y + h - 4, Theme.mulAlpha(0xFFE8B84A, alphaMul));

        Font font = Minecraft.getInstance().font;
        int ty = y + (h - 8) / 2;
        // Font would draw alpha below 4 as opaque, so faint text is skipped.
        if ((text >>> 24) < 8) return; // nothing visible yet; skip text
        if (centered) {
            g.drawCenteredString(font, getMessage(), x + w / 2, ty, text);
        } else {
            // Left-aligned with the inset; list rows pass 28 to leave room for the item icon.
            g.drawString(font, getMessage(), x + textInset, ty, text, false);
        }
    }

    @Override
    protected void updateWidgetNarration(NarrationElementOutput output) {
        defaultButtonNarrationText(output);
    }
}
