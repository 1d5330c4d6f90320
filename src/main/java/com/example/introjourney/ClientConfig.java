/*
 * Defines the client-only config spec, which holds one string: the id of the opening animation
 * preset. It defaults to the awakening preset.
 */
package com.example.introjourney;

import net.neoforged.neoforge.common.ModConfigSpec;

/** Client-side settings. */
public final class ClientConfig {
    private ClientConfig() {}

    private static final ModConfigSpec.Builder B = new ModConfigSpec.Builder();

    public static final ModConfigSpec.ConfigValue<String> PRESET = B
        .comment("Opening animation preset. Built in: introjourney:awakening, introjourney:crane_reveal,",
            "introjourney:orbit, introjourney:simple.",
            "Any id from a resource pack's assets/<namespace>/introjourney_cinematics/ folder also works.")
        .define("cinematicPreset", "introjourney:awakening");

    /**
     * Built after PRESET is defined, so the spec contains that entry.
     */
    public static final ModConfigSpec SPEC = B.build();
}
