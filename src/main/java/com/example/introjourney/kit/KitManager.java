/*
 * Loads kit definitions from JSON resources in the introjourney_kits directory on each resource
 * reload and keeps them in a map keyed by the file's resource location string. apply sends every
 * file through parse, logs and skips any file that throws, then replaces the whole map at once.
 * The lookups filter that map by the disabled-kits config list, the kit's mod dependency and, for
 * tier queries, the kit's tier set. They return kits sorted by order and then id. The constructor
 * is private, so INSTANCE is the only instance.
 */
package com.example.introjourney.kit;

import com.example.introjourney.Config;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.logging.LogUtils;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.TagParser;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.server.packs.resources.SimpleJsonResourceReloadListener;
import net.minecraft.util.GsonHelper;
import net.minecraft.util.profiling.ProfilerFiller;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.component.CustomData;

import org.slf4j.Logger;

/**
 * Loads data-pack-defined kits from {@code data/<ns>/introjourney_kits/*.json}.
 *
 * <pre>
 * {
 *   "name": "...",
 *   "description": "...",
 *   "icon": "minecraft:chest",
 *   "order": 0,
 *   "tiers": ["..."],              // optional — empty = all; bare names get the file's namespace
 *   "requires_mod": "",            // optional — kit is hidden unless this mod is loaded
 *   "items": [
 *     {"item": "minecraft:...", "count": 1, "nbt": "{...}", "slot": "..."}
 *   ],
 *   "commands": ["..."],
 *   "extra_lines": ["..."]         // translation keys
 * }
 * </pre>
 */
public class KitManager extends SimpleJsonResourceReloadListener {
    public static final KitManager INSTANCE = new KitManager();

    private static final Logger LOGGER = LogUtils.getLogger();
    /**
     * Kits sort by ascending order, with ties broken by id. For example, order 0 "a:x" comes
     * before order 0 "a:y", which comes before order 1 "a:b".
     */
    private static final Comparator<KitDef> ORDER = Comparator.comparingInt(KitDef::order).thenComparing(KitDef::id);

    /**
     * Starts empty, so any lookup before the first reload finds no kits. It is replaced as a whole
     * rather than changed in place.
     */
    private Map<String, KitDef> kits = Map.of();

    private KitManager() {
        // Names the folder under data/<ns>/ whose JSON files are handed to apply.
        super(new Gson(), "introjourney_kits");
    }

    @Override
    protected void apply(Map<ResourceLocation, JsonElement> files, ResourceManager rm, ProfilerFiller profiler) {
        // The previous kits stay in the field until every file has been processed and the new map
        // is assigned.
        Map<String, KitDef> out = new LinkedHashMap<>();
        files.forEach((id, json) -> {
            // A file whose root is not an object, or whose required fields are missing or of the
            // wrong type, throws here and is left out. The other files still load.
            try {
                out.put(id.toString(), parse(id, GsonHelper.convertToJsonObject(json, "kit")));
            } catch (Exception ex) {
                LOGGER.error("Failed to load kit {}", id, ex);
            }
        });
        kits = out;
        LOGGER.info("Loaded {} intro kits", kits.size());
    }

    private static KitDef parse(ResourceLocation id, JsonObject o) {
        List<KitDef.KitItem> items = new ArrayList<>();
        for (JsonElement el : GsonHelper.getAsJsonArray(o, "items", new JsonArray())) {
            JsonObject io = GsonHelper.convertToJsonObject(el, "item entry");
            // A missing "item" key throws and discards the whole kit. An id that cannot be parsed,
            // or is not registered, only skips this one entry.
            ResourceLocation itemId = ResourceLocation.tryParse(GsonHelper.getAsString(io, "item"));
            Item item = itemId == null ? null : BuiltInRegistries.ITEM.getOptional(itemId).orElse(null);
            // An entry that resolves to minecraft:air is skipped in the same way as an unknown id.
            if (item == null || item == Items.AIR) {
                LOGGER.warn("Kit {} references unknown item '{}', skipping entry", id, io.get("item"));
                continue;
            }
            // The count defaults to 1 when absent.
            ItemStack stack = new ItemStack(item, GsonHelper.getAsInt(io, "count", 1));
            // The nbt string is parsed as SNBT and stored as the stack's custom data component. On
            // a syntax error, the stack is kept without it.
            if (io.has("nbt")) {
                try {
                    stack.set(DataComponents.CUSTOM_DATA,
                            CustomData.of(TagParser.parseTag(GsonHelper.getAsString(io, "nbt"))));
                } catch (CommandSyntaxException ex) {
                    LOGGER.warn("Kit {} has invalid nbt on {}", id, itemId);
                }
            }
            EquipmentSlot slot = null;
            // The slot is matched by EquipmentSlot name, such as "head" or "chest". An unknown
            // name logs a warning and leaves the slot null, so the item goes to the inventory.
            if (io.has("slot")) {
                try {
                    slot = EquipmentSlot.byName(GsonHelper.getAsString(io, "slot"));
                } catch (IllegalArgumentException ex) {
                    LOGGER.warn("Kit {} has invalid slot on {}", id, itemId);
                }
            }
            items.add(new KitDef.KitItem(stack, slot));
        }
        Set<String> tiers = new LinkedHashSet<>();
        if (o.has("tiers")) {
            GsonHelper.getAsJsonArray(o, "tiers").forEach(e -> {
                String t = e.getAsString();
                // Bare tier names take the kit file's namespace. In a file from namespace "foo",
                // "hard" becomes "foo:hard", while "bar:hard" is kept as written.
                tiers.add(t.contains(":") ? t : id.getNamespace() + ":" + t);
            });
        }
        List<String> commands = new ArrayList<>();
        if (o.has("commands")) {
            GsonHelper.getAsJsonArray(o, "commands").forEach(e -> commands.add(e.getAsString()));
        }
        List<String> extra = new ArrayList<>();
        if (o.has("extra_lines")) {
            GsonHelper.getAsJsonArray(o, "extra_lines").forEach(e -> extra.add(e.getAsString()));
        }
        // Absent fields take defaults. The name falls back to the resource path, icon to
        // minecraft:chest and order to 0. Description and requires_mod become empty strings.
        return new KitDef(
                id.toString(),
                GsonHelper.getAsString(o, "name", id.getPath()),
                GsonHelper.getAsString(o, "description", ""),
                GsonHelper.getAsString(o, "icon", "minecraft:chest"),
                GsonHelper.getAsInt(o, "order", 0),
                tiers,
                GsonHelper.getAsString(o, "requires_mod", ""),
                items,
                commands,
                extra
        );
    }

    /**
     * The key is the full resource location string, for example "ns:starter". Returns null when no
     * such kit is loaded, and applies none of the disabled, mod or tier checks.
     */
    public KitDef get(String id) {
        return kits.get(id);
    }

    public List<KitDef> enabled() {
        // The disabled list is read from config on every call instead of being cached.
        return kits.values().stream()
                .filter(k -> !Config.DISABLED_KITS.get().contains(k.id()) && k.modPresent())
                .sorted(ORDER)
                .toList();
    }

    /**
     * Whether the kit is not disabled, its required mod is loaded and it allows the given tier.
     */
    public boolean usable(KitDef k, String tierId) {
        // Applies the same three filters as available, but to a single kit that has already been
        // looked up.
        return !Config.DISABLED_KITS.get().contains(k.id()) && k.modPresent() && k.allowedFor(tierId);
    }

    /**
     * Enabled kits allowed on the given tier.
     */
    public List<KitDef> available(String tierId) {
        // The result keeps the order-then-id sort from enabled.
        return enabled().stream().filter(k -> k.allowedFor(tierId)).toList();
    }
}
