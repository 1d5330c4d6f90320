// Stand-in for Minecraft's net.minecraft.client.gui.components.EditBox: a one-line text field with filter, max length and hint.
package net.minecraft.client.gui.components;

import java.util.function.Predicate;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.network.chat.Component;
import net.minecraft.util.FormattedCharSequence;

public class EditBox extends AbstractWidget {
    private final Font font;
    private String value = "";
    private int maxLength = 32, textColor = 0xFFE0E0E0;
    private Predicate<String> filter = s -> true;
    private Component hint;
    private boolean bordered = true;

    public EditBox(Font font, int x, int y, int width, int height, Component message) {
        super(x, y, width, height, message);
        this.font = font;
    }

    public void setBordered(boolean b) { bordered = b; }
    public void setTextColor(int c) { textColor = c; }
    public void setFilter(Predicate<String> f) { filter = f; }
    public void setHint(Component h) { hint = h; }
    public String getValue() { return value; }

    public void setMaxLength(int n) {
        maxLength = n;
        if (value.length() > n) value = value.substring(0, n);
    }

    public void setValue(String s) {
        if (filter.test(s)) value = s.length() > maxLength ? s.substring(0, maxLength) : s;
    }

    /**
     * Typing always appends at the end here, while Minecraft's EditBox inserts at the cursor and
     * replaces any selection.
     */
    @Override public boolean charTyped(char c, int modifiers) {
        if (!active || !isFocused() || c < ' ' || c == 127) return false;
        String next = value + c;
        if (next.length() <= maxLength && filter.test(next)) value = next;
        return true;
    }

    /**
     * Only backspace (key 259) is handled, removing the last character; Minecraft's EditBox also
     * handles delete, arrows, home, end and shortcuts.
     */
    @Override public boolean keyPressed(int key, int scanCode, int modifiers) {
        if (!active || !isFocused() || key != 259) return false;
        String next = value.isEmpty() ? value : value.substring(0, value.length() - 1);
        if (filter.test(next)) value = next;
        return true;
    }

    @Override public void renderWidget(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        int x = bordered ? getX() + 4 : getX(), y = bordered ? getY() + (getHeight() - 8) / 2 : getY();
        if (value.isEmpty() && hint != null && !isFocused()) g.drawString(font, hint, x, y, 0xFF808080, true);
        else g.drawString(font, FormattedCharSequence.of(value + (isFocused() ? "_" : "")), x, y, textColor, true);
    }

    @Override protected void updateWidgetNarration(NarrationElementOutput output) {}
}
