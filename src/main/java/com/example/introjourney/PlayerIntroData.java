/*
 * Reads and writes a server player's intro attachment one field at a time. Each setter reads the
 * current record, copies it with one field changed and stores the copy, so the other fields are
 * kept.
 */
package com.example.introjourney;

import net.minecraft.server.level.ServerPlayer;

public final class PlayerIntroData {
    private PlayerIntroData() {}

    private static IntroData get(ServerPlayer p) {
        return p.getData(ModAttachments.INTRO);
    }

    private static void set(ServerPlayer p, IntroData d) {
        p.setData(ModAttachments.INTRO, d);
    }

    public static boolean isComplete(ServerPlayer p) { return get(p).complete(); }

    /**
     * Only ever sets the flag to true; clear below is the way back to false.
     */
    public static void setComplete(ServerPlayer p) { set(p, get(p).withComplete(true)); }

    public static String getName(ServerPlayer p) { return get(p).name(); }

    public static void setName(ServerPlayer p, String name) { set(p, get(p).withName(name)); }

    public static boolean isHeld(ServerPlayer p) { return get(p).held(); }

    public static void setHeld(ServerPlayer p, boolean held) { set(p, get(p).withHeld(held)); }

    /** Resets the completed flag, leaving the chosen name and held state intact. */
    public static void clear(ServerPlayer p) { set(p, get(p).withComplete(false)); }
}
