/*
 * Parses each JSON file the resource reload supplies into a CinematicPreset keyed by its resource
 * id. After every file is read, the whole map is replaced at once. A file that throws while
 * parsing is logged and left out, so one bad file does not stop the rest from loading. active()
 * reads the configured id on every call and falls back first to DEFAULT_ID, then to the built-in
 * CinematicPreset.FALLBACK, so it never returns null.
 */
package com.example.introjourney.client;

import com.example.introjourney.ClientConfig;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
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
import net.minecraft.world.phys.Vec3;

import org.slf4j.Logger;

/**
 * Loads cinematic presets from the {@code introjourney_cinematics} folder of the client resources.
 * The active preset id comes from {@link ClientConfig#PRESET}.
 * <p>
 * File format:
 * <pre>
 * {
 *   "name": "Awakening",
 *   "fade_in_ticks": 60,
 *   "player_visible_from": 60,
 *   "keys": [
 *     {"tick": 0, "offset": [0, 2.0, 6.0], "yaw": 0, "pitch": 15},
 *     {"tick": 120, "offset": [0, 2.1, 3.0], "yaw": 0, "pitch": 12}
 *   ],
 *   "lines": [{"start": 90, "end": 175, "text": "line.introjourney.example_0"}]
 * }
 * </pre>
 */
public class CinematicManager extends SimpleJsonResourceReloadListener {

    /**
     * Single shared instance behind a private constructor; ClientModEvents registers this same
     * object as a reload listener.
     */
    public static final CinematicManager INSTANCE = new CinematicManager();
    public static final String DEFAULT_ID = "introjourney:awakening";
    private static final Logger LOGGER = LogUtils.getLogger();

    /**
     * Starts empty, so active() returns the fallback until the first reload has run; it is only
     * ever replaced, never modified in place.
     */
    private Map<String, CinematicPreset> presets = Map.of();
    /**
     * The last missing id that was logged, so asking for the same missing preset again stays
     * silent until a different missing id is requested.
     */
    private String warnedAbout = "";

    private CinematicManager() {
        // The listener reads every .json in this folder of each namespace and keys it by namespace
        // and file name, so introjourney/introjourney_cinematics/awakening.json becomes
        // introjourney:awakening, which matches DEFAULT_ID.
        super(new Gson(), "introjourney_cinematics");
    }

    @Override
    protected void apply(Map<ResourceLocation, JsonElement> files, ResourceManager rm, ProfilerFiller profiler) {
        // A LinkedHashMap keeps the order in which the files map was iterated, which is the order
        // the log line below prints.
        Map<String, CinematicPreset> out = new LinkedHashMap<>();
        files.forEach((id, json) -> {
            try {
                // The key is the full id string, for example "introjourney:awakening", which is
                // the form active() looks up from the config.
                out.put(id.toString(), parse(id, GsonHelper.convertToJsonObject(json, "cinematic")));
            } catch (Exception ex) {
                // The catch sits inside the per-file lambda, so a malformed preset is skipped
                // while the remaining files still load.
                LOGGER.error("Failed to load cinematic preset {}", id, ex);
            }
        });
        // The map is assigned only after every file has been handled, so active() never sees a
        // half-filled map.
        this.presets = out;
        LOGGER.info("Loaded {} cinematic presets: {}", presets.size(), presets.keySet());
    }

    /**
     * Throws when a required field (keys, tick, offset, start, end, text) is missing or has the
     * wrong type, when an offset is not three numbers, or when there are fewer than two keys;
     * apply catches and logs these.
     */
    private static CinematicPreset parse(ResourceLocation id, JsonObject o) {
        List<CinematicPreset.Key> keys = new ArrayList<>();
        for (JsonElement el : GsonHelper.getAsJsonArray(o, "keys")) {
            JsonObject k = GsonHelper.convertToJsonObject(el, "key");
            JsonArray off = GsonHelper.getAsJsonArray(k, "offset");
            if (off.size() != 3) {
                throw new IllegalArgumentException("offset must be [x, y, z]");
            }
            keys.add(new CinematicPreset.Key(
                    GsonHelper.getAsInt(k, "tick"),
                    new Vec3(off.get(0).getAsDouble(), off.get(1).getAsDouble(), off.get(2).getAsDouble()),
                    GsonHelper.getAsFloat(k, "yaw", 0f),
                    GsonHelper.getAsFloat(k, "pitch", 0f)));
        }
        // At least two keys are required because CinematicPreset.sample always interpolates
        // between keys i and i + 1.
        if (keys.size() < 2) {
            throw new IllegalArgumentException("a preset needs at least 2 keys");
        }
        // Sorting lets a file list its keys in any order; sample and totalTicks both depend on
        // tick order. The sort is stable, so keys with equal ticks keep their file order.
        keys.sort(Comparator.comparingInt(CinematicPreset.Key::tick));

        List<CinematicPreset.Line> lines = new ArrayList<>();
        // The lines array is optional and produces an empty list when absent; if it is present but
        // not an array, parsing throws.
        if (o.has("lines")) {
            for (JsonElement el : GsonHelper.getAsJsonArray(o, "lines")) {
                JsonObject l = GsonHelper.convertToJsonObject(el, "line");
                lines.add(new CinematicPreset.Line(
                        GsonHelper.getAsInt(l, "start"),
                        GsonHelper.getAsInt(l, "end"),
                        GsonHelper.getAsString(l, "text")));
            }
        }
        // Defaults: the name falls back to the file path and the fade to 60 ticks, while
        // Integer.MAX_VALUE keeps the player hidden unless the file sets a reveal tick.
        return new CinematicPreset(
                id.toString(),
                GsonHelper.getAsString(o, "name", id.getPath()),
                GsonHelper.getAsInt(o, "fade_in_ticks", 60),
                GsonHelper.getAsInt(o, "player_visible_from", Integer.MAX_VALUE),
                keys, lines);
    }

    /** The preset to play: the configured one, falling back to the default, then to the built-in. */
    public CinematicPreset active() {
        // The config is read on every call, so a changed preset id applies to the next intro
        // without a resource reload.
        String wanted = ClientConfig.PRESET.get();
        CinematicPreset p = presets.get(wanted);
        if (p == null) {
            if (!wanted.equals(warnedAbout)) {
                warnedAbout = wanted;
                LOGGER.warn("cinematicPreset '{}' not found (available: {}); using the default", wanted, presets.keySet());
            }
            p = presets.get(DEFAULT_ID);
        }
        return p != null ? p : CinematicPreset.FALLBACK;
    }
}
