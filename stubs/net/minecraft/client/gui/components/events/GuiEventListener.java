// Stand-in for Minecraft's net.minecraft.client.gui.components.events.GuiEventListener: a widget that takes input and focus.
package net.minecraft.client.gui.components.events;

public interface GuiEventListener {
    boolean mouseClicked(double mouseX, double mouseY, int button);
    boolean keyPressed(int key, int scanCode, int modifiers);
    boolean charTyped(char c, int modifiers);
    void setFocused(boolean focused);
}
