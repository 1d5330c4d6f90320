/*
 * Declares the common config spec that the mod entry point registers. The master switch sits at
 * the top level, and the rest is grouped into cinematic, ui, difficulty and kits sections. Each
 * section is opened with push and closed with pop on one shared builder. Static initializers run
 * in source order, so every value is defined before the final build produces SPEC.
 */
package com.example.introjourney;

import java.util.List;

import net.neoforged.neoforge.common.ModConfigSpec;

/**
 * Everything an admin can tweak in one file.
 */
public final class Config {
    private Config() {}

    /**
     * One builder is shared by every section, and its current push depth decides which section
     * each following define lands in.
     */
    private static final ModConfigSpec.Builder B = new ModConfigSpec.Builder();

    public static final ModConfigSpec.BooleanValue INTRO_ENABLED = B
        .comment("Master switch for the whole intro (cinematic + selections).")
        .define("introEnabled", true);

    // --- cinematic ---
    public static final ModConfigSpec.BooleanValue CINEMATIC_ENABLED;
    public static final ModConfigSpec.IntValue SKIP_HOLD_TICKS;
    public static final ModConfigSpec.BooleanValue NAME_PROMPT;

    static {
        // Keys defined until the matching pop are nested under this section, so the full path of
        // enabled is cinematic.enabled.
        B.push("cinematic");
        CINEMATIC_ENABLED = B
            .comment("false = skip the cinematic and go straight to the selection screens.")
            .define("enabled", true);
        // At 20 ticks per second, the 0 to 400 range allows up to 20 seconds, and the default of
        // 40 is two seconds.
        SKIP_HOLD_TICKS = B
            .comment("How long (in ticks, 20 = 1 second) Space must be held to skip. 0 disables skipping.")
            .defineInRange("skipHoldTicks", 40, 0, 400);
        NAME_PROMPT = B
            .comment("Ask each player for a name before the cinematic; the name is used in the subtitles and saved on the player.")
            .define("namePrompt", true);
        // Without this pop, the ui section would be nested inside cinematic.
        B.pop();
    }

    // --- ui ---
    public static final ModConfigSpec.IntValue MAX_VISIBLE_ENTRIES;

    static {
        B.push("ui");
        // The range check rejects values outside 2 to 12, and the default shows five rows.
        MAX_VISIBLE_ENTRIES = B
            .comment("Most rows the difficulty/kit lists show before turning into a scrollable list.")
            .defineInRange("maxVisibleEntries", 5, 2, 12);
        B.pop();
    }

    // --- difficulty ---
    public static final ModConfigSpec.ConfigValue<String> PREDEFINED_TIER;
    public static final ModConfigSpec.ConfigValue<List<? extends String>> DISABLED_TIERS;
    public static final ModConfigSpec.BooleanValue SHOW_RULE_SUMMARY;
    public static final ModConfigSpec.BooleanValue AFFECT_PASSIVE_MOBS;
    public static final ModConfigSpec.ConfigValue<List<? extends String>> MOB_BLACKLIST;

    static {
        B.push("difficulty");
        PREDEFINED_TIER = B
            .comment("Tier id to apply automatically (for example \"introjourney:heroic\"). Empty = first player chooses.")
            .define("predefinedTier", "");
        // The validator accepts only String elements, so a list holding a number fails validation.
        DISABLED_TIERS = B
            .comment("Tier ids hidden from the select screen, e.g. [\"introjourney:mythic\"].")
            .defineList("disabledTiers", List.of(), o -> o instanceof String);
        SHOW_RULE_SUMMARY = B
            .comment("Auto-generate the 'what does this tier do' lines from each tier's rules.")
            .define("showRuleSummary", true);
        AFFECT_PASSIVE_MOBS = B
            .comment("Apply tier mob multipliers to passive mobs too (default: hostile mobs only).")
            .define("affectPassiveMobs", false);
        MOB_BLACKLIST = B
            .comment("Entity type ids never touched by tier multipliers (useful for scripted bosses).")
            .defineList("mobBlacklist", List.of(), o -> o instanceof String);
        B.pop();
    }

    // --- kits ---
    public static final ModConfigSpec.ConfigValue<String> PREDEFINED_KIT;
    public static final ModConfigSpec.ConfigValue<List<? extends String>> DISABLED_KITS;
    public static final ModConfigSpec.BooleanValue ALLOW_KIT_COMMANDS;

    static {
        B.push("kits");
        PREDEFINED_KIT = B
            .comment("Kit id given to everyone automatically (for example \"introjourney:warrior\"). Empty = players choose.")
            .define("predefinedKit", "");
        DISABLED_KITS = B
            .comment("Kit ids hidden from the select screen.")
            .defineList("disabledKits", List.of(), o -> o instanceof String);
        ALLOW_KIT_COMMANDS = B
            .comment("Allow kits to run the commands listed in their JSON (as the player, permission level 2).")
            .define("allowKitCommands", true);
        B.pop();
    }

    /**
     * Placed last, so every static block above has already added its values to the builder when
     * the spec is built.
     */
    public static final ModConfigSpec SPEC = B.build();
}
