/*
 * Asks for a name on a black screen that fades in from black over 0.9 s. Each edit that would add
 * a character NameRules does not allow is rejected, and length is capped at NameRules.MAX_LENGTH.
 * Each frame, render enables the continue button only when the sanitized text is not empty. Enter
 * or a click then sends the sanitized name to ClientIntro.onNameChosen, through the same confirm
 * path, which checks the button's state from the last frame.
 */
package com.example.introjourney.client;

import com.example.introjourney.NameRules;
import com.mojang.blaze3d.platform.InputConstants;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.Util;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.util.Mth;

/**
 * Boot-style name entry: no panorama, no blur — a flat black canvas with a gold overline and a
 * single framed input box centred on screen.
 */
public class NameScreen extends Screen {

    private final long openMillis = Util.getMillis();
    private final String initial;
    private ThemedEditBox box;
    private StyledButton go;

    public NameScreen(String initial) {
        super(Component.translatable("screen.introjourney.name.title"));
        this.initial = initial;
    }

    /**
     * Filter for the edit box: any disallowed character rejects the whole change; an empty string
     * passes.
     */
    private static boolean allowed(String s) {
        for (char c : s.toCharArray()) if (!NameRules.isAllowedChar(c)) return false;
        return true;
    }

    @Override
    protected void init() {
        // Keeps the typed text across a resize re-init; initial is used only the first time.
        String keep = box != null ? box.getValue() : initial;
        int w = 240;
        box = new ThemedEditBox(font, this.width / 2 - w / 2, this.height / 2 - 12, w, 26,
                Component.translatable("screen.introjourney.name.hint"));
        // Set before setValue so an overlong initial name is cut to the limit.
        box.setMaxLength(NameRules.MAX_LENGTH);
        // Also set before setValue, so an initial value with a disallowed character is rejected
        // and the box starts empty.
        box.setFilter(NameScreen::allowed);
        box.setValue(keep);
        box.setHint(Component.translatable("screen.introjourney.name.hint"));
        addRenderableWidget(box);
        // Focuses the box so typing works at once.
        setInitialFocus(box);

        go = addRenderableWidget(new StyledButton(this.width / 2 - 70, this.height / 2 + 30, 140, 22,
                Component.translatable("screen.introjourney.name.continue"), true, true, 0, this::confirm));
    }

    private void confirm() {
        // Enter takes this path too, so it obeys the same enabled state as the button.
        if (go == null || !go.active) return;
        // The sanitized form is sent, not the raw text.
        ClientIntro.onNameChosen(NameRules.sanitize(box.getValue()));
    }

    @Override
    public boolean keyPressed(int key, int scan, int mods) {
        if (key == InputConstants.KEY_RETURN || key == InputConstants.KEY_NUMPADENTER) { confirm(); return true; }
        return super.keyPressed(key, scan, mods);
    }

    @Override
    public void render(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        // Pure black canvas — no panorama, no blur.
        g.fill(0, 0, width, height, 0xFF000000);

        // Big title.
        PoseStack pose = g.pose();
        pose.pushPose();
        // Translate, then scale 2x, so drawing at 0,0 centres the title at twice the size.
        pose.translate(this.width / 2f, this.height / 2f - 66, 0);
        pose.scale(2.0f, 2.0f, 1.0f);
        g.drawCenteredString(font, title, 0, 0, 0xFFFFFFFF);
        pose.popPose();

        // Gold overline + one-liner.
        g.fill(this.width / 2 - 30, this.height / 2 - 42, this.width / 2 + 30, this.height / 2 - 41,
                0xFFE8B84A);
        g.drawCenteredString(font, Component.translatable("screen.introjourney.name.sub"),
                this.width / 2, this.height / 2 - 34, 0xFFA9B4CC);

        // Recomputed before super.render draws the button, so its look matches the current text.
        go.active = !NameRules.sanitize(box.getValue()).isEmpty();
        super.render(g, mouseX, mouseY, partialTick);

        // Fade in from black.
        float t = Mth.clamp((Util.getMillis() - openMillis) / 900f, 0f, 1f);
        // Ease-out cubic: at half the duration (450 ms) eased is 0.875, leaving a 12.5% black
        // overlay.
        float eased = 1f - (1f - t) * (1f - t) * (1f - t);
        // Drawn last so the overlay covers everything, widgets included.
        if (eased < 1f) g.fill(0, 0, width, height, Theme.withAlpha(0x00000000, 1f - eased));
    }

    @Override
    public void renderBackground(GuiGraphics g, int mouseX, int mouseY, float partialTick) {}

    @Override
    public boolean shouldCloseOnEsc() { return false; }

    @Override
    public boolean isPauseScreen() { return false; }

    /** EditBox that draws our frame instead of the vanilla 9-slice. */
    static class ThemedEditBox extends EditBox {
        private final int ox, oy, ow, oh;

        ThemedEditBox(Font font, int x, int y, int w, int h, Component message) {
            // The real text field sits 10 px inside the frame, 10 px tall and centred: with h 26
            // it starts 9 px down; ox, oy, ow and oh keep the outer frame.
            super(font, x + 10, y + (h - 8) / 2, w - 20, 10, message);
            this.ox = x; this.oy = y; this.ow = w; this.oh = h;
            // The vanilla border is turned off; renderWidget draws the frame instead.
            setBordered(false);
            setTextColor(0xFFFFFFFF);
        }

        @Override
        public void renderWidget(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
            // The frame turns gold while the box has focus.
            Theme.box(g, ox, oy, ow, oh, 0xCC0D1220, isFocused() ? 0xFFE8B84A : 0xFF2E3B58);
            super.renderWidget(g, mouseX, mouseY, partialTick);
        }
    }
}
