// Stand-in for Minecraft's FormattedText: text read as a string.
package net.minecraft.network.chat;

public interface FormattedText {
    String getString();
}
