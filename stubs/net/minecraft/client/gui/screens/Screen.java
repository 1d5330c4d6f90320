// Stand-in for Minecraft's net.minecraft.client.gui.screens.Screen: widgets, focus and input routing for one open screen.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Renderable;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.narration.NarratableEntry;
import net.minecraft.network.chat.Component;

public abstract class Screen implements Renderable {
    protected final Component title;
    public int width, height;
    protected Font font;
    protected Minecraft minecraft;
    private final List<GuiEventListener> children = new ArrayList<>();
    private final List<Renderable> renderables = new ArrayList<>();
    private GuiEventListener focused;

    protected Screen(Component title) { this.title = title; }

    public final void init(Minecraft mc, int width, int height) {
        minecraft = mc; font = mc.font; this.width = width; this.height = height;
        children.clear(); renderables.clear(); focused = null;
        init();
    }

    protected void init() {}

    public void render(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        renderBackground(g, mouseX, mouseY, partialTick);
        for (Renderable r : renderables) r.render(g, mouseX, mouseY, partialTick);
    }

    /**
     * Draws nothing here, while Minecraft's Screen darkens or blurs what lies behind it.
     */
    public void renderBackground(GuiGraphics g, int mouseX, int mouseY, float partialTick) {}

    protected <T extends GuiEventListener & Renderable & NarratableEntry> T addRenderableWidget(T w) {
        renderables.add(w);
        return addWidget(w);
    }

    protected <T extends GuiEventListener & NarratableEntry> T addWidget(T w) { children.add(w); return w; }

    protected void setInitialFocus(GuiEventListener l) {
        if (focused != null) focused.setFocused(false);
        focused = l;
        l.setFocused(true);
    }

    public boolean keyPressed(int key, int scanCode, int modifiers) {
        // Esc calls minecraft.setScreen(null) directly, where Minecraft's Screen goes through
        // onClose; Tab and arrow focus moves are not handled here.
        if (key == 256 && shouldCloseOnEsc()) { minecraft.setScreen(null); return true; }
        return focused != null && focused.keyPressed(key, scanCode, modifiers);
    }

    public boolean charTyped(char c, int modifiers) { return focused != null && focused.charTyped(c, modifiers); }

    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        for (GuiEventListener l : children) if (l.mouseClicked(mouseX, mouseY, button)) { setInitialFocus(l); return true; }
        return false;
    }

    public boolean mouseReleased(double mouseX, double mouseY, int button) { return false; }
    public boolean mouseDragged(double mouseX, double mouseY, int button, double dragX, double dragY) { return false; }
    public boolean mouseScrolled(double mouseX, double mouseY, double scrollX, double scrollY) { return false; }
    public boolean shouldCloseOnEsc() { return true; }
    public boolean isPauseScreen() { return true; }
    public void removed() {}
}
