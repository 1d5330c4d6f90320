/*
 * Immutable per-player intro state holding a completion flag, a chosen name and a held flag, with
 * a codec for saving it.
 */
package com.example.introjourney;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

/**
 * Per-player intro state, kept in a single attachment. Fields are immutable;
 * the with* methods produce modified copies.
 */
public record IntroData(boolean complete, String name, boolean held) {
    public static final IntroData EMPTY = new IntroData(false, "", false);

    /**
     * Every field is optional, with a default that matches EMPTY. A saved tag missing keys
     * therefore decodes to false, an empty name and false instead of failing.
     */
    public static final Codec<IntroData> CODEC = RecordCodecBuilder.create(i -> i.group(
        Codec.BOOL.optionalFieldOf("complete", false).forGetter(IntroData::complete),
        Codec.STRING.optionalFieldOf("name", "").forGetter(IntroData::name),
        Codec.BOOL.optionalFieldOf("held", false).forGetter(IntroData::held)
    ).apply(i, IntroData::new));

    public IntroData withComplete(boolean v) { return new IntroData(v, name, held); }
    public IntroData withName(String v) { return new IntroData(complete, v, held); }
    public IntroData withHeld(boolean v) { return new IntroData(complete, name, v); }
}
