// Stand-in for Minecraft's Util: the host clock, moved by the host.
package net.minecraft;

public class Util {
    /**
     * Starts at a fixed value and moves only through advance, unlike the real system clock.
     */
    private static long millis = 1_000_000L;
    public static long getMillis() { return millis; }
    public static long getNanos() { return millis * 1_000_000L; }
    public static void advance(long ms) { millis += ms; }
}
