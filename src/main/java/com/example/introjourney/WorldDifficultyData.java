/*
 * Keeps the world's chosen difficulty tier id in the overworld's saved data, where an empty id
 * means no tier has been chosen. choose records the tier once and applies its vanilla difficulty,
 * optional lock and game rules. clear empties the id and unlocks the difficulty but reverts
 * neither the game rules nor the difficulty.
 */
package com.example.introjourney;

import com.example.introjourney.tier.TierDef;
import com.google.gson.JsonPrimitive;
import com.mojang.logging.LogUtils;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.saveddata.SavedData;

import org.slf4j.Logger;

public class WorldDifficultyData extends SavedData {

    private static final Logger LOGGER = LogUtils.getLogger();
    private static final String NAME = "introjourney_difficulty";

    private String tierId = "";

    public static WorldDifficultyData get(MinecraftServer server) {
        // Loads or creates the data under one name in the overworld's storage, so every dimension
        // shares the same choice. The null argument means no data fixer is applied.
        return server.overworld().getDataStorage().computeIfAbsent(
            new SavedData.Factory<>(WorldDifficultyData::new, WorldDifficultyData::load, null),
            NAME);
    }

    private static WorldDifficultyData load(CompoundTag tag, HolderLookup.Provider registries) {
        WorldDifficultyData d = new WorldDifficultyData();
        // getString returns an empty string for a missing key, which isSet treats as no tier
        // chosen.
        d.tierId = tag.getString("tier");
        return d;
    }

    @Override
    public CompoundTag save(CompoundTag tag, HolderLookup.Provider registries) {
        tag.putString("tier", tierId);
        return tag;
    }

    public boolean isSet() { return !tierId.isEmpty(); }

    public String tierId() { return tierId; }

    /** First player to call this wins; later calls are ignored. */
    public static void choose(MinecraftServer server, TierDef tier) {
        WorldDifficultyData data = get(server);
        if (data.isSet()) return;
        data.tierId = tier.id();
        // Marks the data dirty so the new id is written when the world saves.
        data.setDirty();

        // The second argument, true, forces the change through even if the difficulty is currently
        // locked.
        server.setDifficulty(tier.vanilla(), true);
        if (tier.lockVanilla()) server.setDifficultyLocked(true);
        applyGameRules(server, tier.gamerules());
    }

    /** Forgets the chosen tier and unlocks the vanilla difficulty. */
    public static void clear(MinecraftServer server) {
        WorldDifficultyData data = get(server);
        data.tierId = "";
        data.setDirty();
        server.setDifficultyLocked(false);
    }

    /** Applies each entry by the game rule's value type; unknown names and wrong types are logged and skipped. */
    private static void applyGameRules(MinecraftServer server, Map<String, JsonPrimitive> rules) {
        // Skips building the name index when the tier sets no rules.
        if (rules.isEmpty()) return;

        // Index every registered game rule key by its name.
        Map<String, GameRules.Key<?>> keys = new HashMap<>();
        GameRules.visitGameRuleTypes(new GameRules.GameRuleTypeVisitor() {
            @Override
            public <T extends GameRules.Value<T>> void visit(GameRules.Key<T> key, GameRules.Type<T> type) {
                // Keys are indexed by their id, the same name the gamerule command uses, and the
                // tier's rule names must match it.
                keys.put(key.getId(), key);
            }
        });

        GameRules gameRules = server.getGameRules();
        rules.forEach((name, value) -> {
            GameRules.Key<?> key = keys.get(name);
            if (key == null) {
                LOGGER.warn("Tier references unknown gamerule '{}'", name);
                return;
            }
            Object rule = gameRules.getRule(key);
            // Only boolean and integer rules are handled. A JSON boolean for an integer rule, or a
            // string for either type, falls through to the warning branch.
            if (rule instanceof GameRules.BooleanValue b && value.isBoolean()) {
                b.set(value.getAsBoolean(), server);
            } else if (rule instanceof GameRules.IntegerValue i && value.isNumber()) {
                // getAsInt truncates a decimal, so 2.7 sets the rule to 2.
                i.set(value.getAsInt(), server);
            } else {
                LOGGER.warn("Gamerule '{}' has the wrong value type in tier JSON", name);
            }
        });
    }
}
