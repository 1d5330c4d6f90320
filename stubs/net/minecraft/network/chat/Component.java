// Stand-in for Minecraft's Component: literal or translated text with siblings.
package net.minecraft.network.chat;

import java.util.List;

public interface Component extends FormattedText {
    List<Component> getSiblings();
    MutableComponent copy();
    static MutableComponent literal(String text) { return new MutableComponent(text, null); }
    static MutableComponent translatable(String key) { return new MutableComponent(null, key); }
    static MutableComponent translatable(String key, Object... args) { return new MutableComponent(null, key, args); }
    static MutableComponent empty() { return literal(""); }
}
