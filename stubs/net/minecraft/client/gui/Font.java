// Stand-in for Minecraft's net.minecraft.client.gui.Font: fixed 6-pixel glyphs, word wrapping.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.network.chat.FormattedText;
import net.minecraft.util.FormattedCharSequence;

public class Font {

    /**
     * Every character counts as 6 pixels here, while Minecraft's Font adds up each glyph's own
     * width.
     */
    public int width(String s) { return s.length() * 6; }

    public List<FormattedCharSequence> split(FormattedText text, int maxWidth) {
        List<FormattedCharSequence> out = new ArrayList<>();
        for (String para : text.getString().split("\n", -1)) {
            StringBuilder line = new StringBuilder();
            for (String w : para.split(" ", -1)) {
                if (line.length() > 0 && width(line + " " + w) > maxWidth) {
                    out.add(FormattedCharSequence.of(line.toString()));
                    line.setLength(0);
                } else if (line.length() > 0) line.append(' ');
                line.append(w);
            }
            out.add(FormattedCharSequence.of(line.toString()));
        }
        return out;
    }
}
