// Stand-in for Minecraft's net.minecraft.client.gui.GuiGraphics: records strings, items and entities drawn, and fills apart; ignores scissor and pose.
package net.minecraft.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.network.chat.Component;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.world.item.ItemStack;

public class GuiGraphics {
    public final List<String> drawn = new ArrayList<>();
    /** The filled rectangles, "x1,y1,x2,y2 #AARRGGBB", kept apart from what {@link #drawn} prints. */
    public final List<String> fills = new ArrayList<>();
    private final int width, height;
    private final PoseStack pose = new PoseStack();

    public GuiGraphics(int width, int height) { this.width = width; this.height = height; }

    public int guiWidth() { return width; }
    public int guiHeight() { return height; }
    public PoseStack pose() { return pose; }
    /**
     * Records the rectangle as text instead of drawing it.
     */
    public void fill(int x1, int y1, int x2, int y2, int argb) { fills.add(String.format("%d,%d,%d,%d #%08X", x1, y1, x2, y2, argb)); }
    /**
     * Does nothing here, while Minecraft's GuiGraphics clips later drawing to this rectangle until
     * disableScissor.
     */
    public void enableScissor(int x1, int y1, int x2, int y2) {}
    public void disableScissor() {}

    public void drawCenteredString(Font font, Component text, int x, int y, int color) {
        String s = text.getString();
        text(font, s, x - font.width(s) / 2, y, color);
    }

    public int drawString(Font font, Component text, int x, int y, int color, boolean dropShadow) { return text(font, text.getString(), x, y, color); }
    public int drawString(Font font, FormattedCharSequence text, int x, int y, int color, boolean dropShadow) { return text(font, text.text(), x, y, color); }

    private int text(Font font, String s, int x, int y, int color) {
        drawn.add(String.format("\"%s\" @%d,%d #%08X", s, x, y, color));
        return x + font.width(s);
    }

    public void renderItem(ItemStack stack, int x, int y) { if (!stack.isEmpty()) drawn.add("item " + stack + " @" + x + "," + y); }
}
