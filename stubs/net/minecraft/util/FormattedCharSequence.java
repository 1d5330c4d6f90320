// Stand-in for Minecraft's FormattedCharSequence: one laid-out line.
package net.minecraft.util;

public interface FormattedCharSequence {
    String text();
    static FormattedCharSequence of(String s) { return () -> s; }
}
