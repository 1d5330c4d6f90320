// Stand-in for Minecraft's FormattedText: text readable as a plain string.
package net.minecraft.network.chat;

public interface FormattedText {
    String getString();
}
