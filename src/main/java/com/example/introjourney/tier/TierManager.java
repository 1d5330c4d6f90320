/*
 * Reads tier JSON files from datapack reloads and keeps them, keyed by resource location, for
 * lookup. On each reload, apply parses every file through parse and dbl into a TierDef and
 * replaces the whole map at once. get and selectable read whatever map the last reload produced.
 * selectable also filters by the config and sorts the result.
 */
package com.example.introjourney.tier;

import com.example.introjourney.Config;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.mojang.logging.LogUtils;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.server.packs.resources.SimpleJsonResourceReloadListener;
import net.minecraft.util.GsonHelper;
import net.minecraft.util.profiling.ProfilerFiller;
import net.minecraft.world.Difficulty;

import org.slf4j.Logger;

/** Loads tier definitions from datapacks ({@code data/<ns>/introjourney_tiers/*.json}). */
public class TierManager extends SimpleJsonResourceReloadListener {

    public static final TierManager INSTANCE = new TierManager();
    private static final Logger LOGGER = LogUtils.getLogger();

    /**
     * Starts empty until the first reload and is only ever replaced, never changed in place.
     */
    private Map<String, TierDef> tiers = Map.of();

    private TierManager() {
        super(new Gson(), "introjourney_tiers");
    }

    @Override
    protected void apply(Map<ResourceLocation, JsonElement> files, ResourceManager rm, ProfilerFiller profiler) {
        Map<String, TierDef> out = new LinkedHashMap<>();
        // Each file is parsed inside its own try, so a malformed file is logged and skipped while
        // the others still load.
        files.forEach((id, json) -> {
            try {
                out.put(id.toString(), parse(id, GsonHelper.convertToJsonObject(json, "tier")));
            } catch (Exception ex) {
                LOGGER.error("Failed to load tier {}", id, ex);
            }
        });
        // The new map is assigned only after every file is handled, so readers keep seeing the
        // previous map until parsing is done.
        this.tiers = out;
        LOGGER.info("Loaded {} intro tiers", tiers.size());
    }

    private static TierDef parse(ResourceLocation id, JsonObject o) {
        // A missing rules object is treated as empty, so every rule falls back to its default.
        JsonObject rules = o.has("rules") ? GsonHelper.getAsJsonObject(o, "rules") : new JsonObject();

        Difficulty vanilla = Difficulty.NORMAL;
        String vName = GsonHelper.getAsString(o, "vanilla_difficulty", "normal");
        // Matches against the difficulty's key, for example "hard"; an unknown name leaves NORMAL.
        for (Difficulty d : Difficulty.values()) if (d.getKey().equals(vName)) vanilla = d;

        Map<ResourceLocation, Double> attrs = new LinkedHashMap<>();
        if (rules.has("mob_attributes"))
            GsonHelper.getAsJsonObject(rules, "mob_attributes").entrySet()
                    .forEach(e -> attrs.put(ResourceLocation.parse(e.getKey()), e.getValue().getAsDouble()));

        Map<String, JsonPrimitive> gamerules = new LinkedHashMap<>();
        if (rules.has("gamerules"))
            GsonHelper.getAsJsonObject(rules, "gamerules").entrySet()
                    .forEach(e -> gamerules.put(e.getKey(), e.getValue().getAsJsonPrimitive()));

        List<String> extra = new ArrayList<>();
        if (o.has("extra_lines"))
            GsonHelper.getAsJsonArray(o, "extra_lines").forEach(e -> extra.add(e.getAsString()));

        // The name defaults to the file path, so a file with id "ns:easy" is named "easy"; the
        // difficulty lock defaults to true.
        return new TierDef(
                id.toString(),
                GsonHelper.getAsString(o, "name", id.getPath()),
                GsonHelper.getAsString(o, "description", ""),
                GsonHelper.getAsString(o, "icon", "minecraft:paper"),
                GsonHelper.getAsInt(o, "order", 0),
                vanilla,
                GsonHelper.getAsBoolean(o, "lock_vanilla_difficulty", true),
                dbl(rules, "mob_damage_multiplier"),
                dbl(rules, "player_damage_multiplier"),
                dbl(rules, "hunger_multiplier"),
                attrs, gamerules, extra);
    }

    private static double dbl(JsonObject o, String key) {
        // An absent multiplier becomes 1.0, the neutral value that summary leaves out.
        return o.has(key) ? o.get(key).getAsDouble() : 1.0;
    }

    public TierDef get(String id) {
        // Returns null for an id that was not loaded.
        return tiers.get(id);
    }

    /** Tiers offered to players - excludes any listed in {@link Config#DISABLED_TIERS}. */
    public List<TierDef> selectable() {
        // The config is read on every call, so disabling a tier takes effect without a reload.
        // Ties on order are broken by id, so among order-0 tiers "a:x" comes before "b:y".
        return tiers.values().stream()
                .filter(t -> !Config.DISABLED_TIERS.get().contains(t.id()))
                .sorted(Comparator.comparingInt(TierDef::order).thenComparing(TierDef::id))
                .toList();
    }
}
