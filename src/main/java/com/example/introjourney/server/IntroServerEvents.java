package com.example.introjourney.server;

import com.example.introjourney.Config;
import com.example.introjourney.NameRules;
import com.example.introjourney.PlayerIntroData;
import com.example.introjourney.WorldDifficultyData;
import com.example.introjourney.kit.KitDef;
import com.example.introjourney.kit.KitManager;
import com.example.introjourney.network.IntroEndPayload;
import com.example.introjourney.network.ModNetwork;
import com.example.introjourney.network.StartIntroPayload;
import com.example.introjourney.network.SubmitChoicesPayload;
import com.example.introjourney.tier.TierDef;
import com.example.introjourney.tier.TierManager;
import com.mojang.logging.LogUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.phys.Vec3;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.entity.living.LivingChangeTargetEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;
import net.neoforged.neoforge.network.PacketDistributor;

import org.slf4j.Logger;

/**
 * Drives the intro on the server. A player awaiting the intro is frozen in place and
 * handed a {@link StartIntroPayload}; the client plays the cinematic and sends a
 * {@link SubmitChoicesPayload} back once the player finishes or skips. Choices are only honoured
 * while the server remains in that awaiting state.
 */
public class IntroServerEvents {

    private static final Logger LOGGER = LogUtils.getLogger();

    /** Players currently frozen through the cinematic, with the spot they must stay at. */
    private static final Map<UUID, Vec3> ACTIVE = new HashMap<>();

    @SubscribeEvent
    public void onLogin(PlayerEvent.PlayerLoggedInEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) return;
        // A player still flagged as held from an earlier session must be released first.
        if (!ACTIVE.containsKey(player.getUUID())) release(player);
        begin(player, false);
    }

    /**
     * Applies the configured predefined tier (if any) and starts the cinematic for the player.
     * When {@code force} is false the intro is gated by {@code enabled} + the per-player
     * completion flag; {@code force=true} (the {@code /introjourney replay} command) skips both.
     */
    public static void begin(ServerPlayer player, boolean force) {
        MinecraftServer server = player.getServer();
        if (server == null) return;

        if (!force) {
            if (!Config.INTRO_ENABLED.get() || PlayerIntroData.isComplete(player)) return;
        }

        // Order matters. The preset tier is stored before sendStart so the client is not asked for
        // a difficulty. hold() runs before sendStart so a quick reply finds the player in ACTIVE.
        applyPresetTier(server);
        hold(player);
        // With the cinematic disabled the client is told to skip it, which also suppresses the
        // name prompt.
        sendStart(player, !Config.CINEMATIC_ENABLED.get());
    }

    @SubscribeEvent
    public void onLogout(PlayerEvent.PlayerLoggedOutEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) return;
        ACTIVE.remove(player.getUUID());
        release(player);
    }

    /** Keeps a held player pinned in place so the cinematic is actually watchable. */
    @SubscribeEvent
    public void onPlayerTick(PlayerTickEvent.Post event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) return;
        Vec3 anchor = ACTIVE.get(player.getUUID());
        if (anchor == null) return;
        // 16 is a squared distance, so drift of up to 4 blocks is tolerated before snapping back
        // to the anchor.
        if (player.position().distanceToSqr(anchor) > 16) {
            player.connection.teleport(anchor.x, anchor.y, anchor.z, player.getYRot(), player.getXRot());
            player.setDeltaMovement(Vec3.ZERO);
        }
    }

    /** Stops mobs from selecting a player who is still watching the intro. */
    @SubscribeEvent
    public void onTarget(LivingChangeTargetEvent event) {
        if (!(event.getNewAboutToBeSetTarget() instanceof ServerPlayer player)) return;
        if (ACTIVE.containsKey(player.getUUID())) event.setCanceled(true);
    }

    /** Applies the player's tier/kit/name picks and ends the cinematic. */
    public static void handleSubmit(ServerPlayer player, SubmitChoicesPayload msg) {
        if (!ACTIVE.containsKey(player.getUUID())) return; // not awaiting: ignore spoofed packets

        MinecraftServer server = player.getServer();
        if (server == null) return;
        WorldDifficultyData wd = WorldDifficultyData.get(server);

        // Resolve the tier first (the world may not have one yet).
        List<TierDef> tiers = TierManager.INSTANCE.selectable();
        TierDef chosen = null;
        // The submitted tier counts only while the world has none and selectable tiers exist.
        // Otherwise it is ignored.
        if (!wd.isSet() && !tiers.isEmpty()) {
            chosen = tiers.stream().filter(t -> t.id().equals(msg.tierId())).findFirst().orElse(null);
            if (chosen == null) {
                // No valid difficulty chosen: re-prompt rather than proceed.
                sendStart(player, true);
                return;
            }
        }
        // Empty when the world has no tier and none was chosen, for example when no tiers are
        // selectable.
        String effectiveTier = wd.isSet() ? wd.tierId() : (chosen != null ? chosen.id() : "");

        // Resolve the kit: a preset kit wins over whatever was submitted.
        KitDef kit = fixedKit(effectiveTier);
        List<KitDef> available = KitManager.INSTANCE.available(effectiveTier);
        if (kit == null && !available.isEmpty()) {
            kit = available.stream().filter(k -> k.id().equals(msg.kitId())).findFirst().orElse(null);
            if (kit == null) {
                sendStart(player, true); // no usable kit chosen -> re-prompt
                return;
            }
        }

        // Nothing is committed until both tier and kit have resolved. A re-prompt for the kit
        // therefore never locks in the tier.
        if (chosen != null) WorldDifficultyData.choose(server, chosen);
        if (kit != null) kit.grant(player);

        String name = NameRules.sanitize(msg.name());
        // A name that sanitizes to empty leaves any stored name untouched.
        if (!name.isEmpty()) PlayerIntroData.setName(player, name);

        // The player is marked complete before release, so a later login does not start the intro
        // again.
        PlayerIntroData.setComplete(player);
        ACTIVE.remove(player.getUUID());
        release(player);
        PacketDistributor.sendToPlayer(player, new IntroEndPayload());
    }

    /** The configured predefined kit if it exists and fits the tier, else null. */
    private static KitDef fixedKit(String tierId) {
        String id = Config.PREDEFINED_KIT.get();
        if (id.isEmpty()) return null;
        KitDef kit = KitManager.INSTANCE.get(id);
        // A preset kit that does not fit the tier is ignored, and the player picks from the
        // available kits.
        return (kit != null && KitManager.INSTANCE.usable(kit, tierId)) ? kit : null;
    }

    /**
     * Locks in the {@code predefinedTier} config value as the active world difficulty if it is
     * set and the world hasn't already chosen one. Called from {@link #begin}.
     */
    private static void applyPresetTier(MinecraftServer server) {
        String id = Config.PREDEFINED_TIER.get();
        if (id.isEmpty()) return;
        WorldDifficultyData wd = WorldDifficultyData.get(server);
        if (wd.isSet()) return;
        TierDef tier = TierManager.INSTANCE.get(id);
        if (tier != null) {
            WorldDifficultyData.choose(server, tier);
        } else {
            // The world stays unset, so the player still gets the tier picker. The warning repeats
            // on each begin.
            LOGGER.warn("predefinedTier '{}' does not match any loaded tier", id);
        }
    }

    /**
     * Callers have already checked that the server is non-null.
     */
    private static void sendStart(ServerPlayer player, boolean skipCinematic) {
        MinecraftServer server = player.getServer();
        WorldDifficultyData wd = WorldDifficultyData.get(server);
        List<TierDef> tiers = TierManager.INSTANCE.selectable();

        // Kept in line with handleSubmit: the client is asked for a tier exactly when the server
        // would honour one.
        boolean needsDifficulty = !wd.isSet() && !tiers.isEmpty();
        boolean summary = Config.SHOW_RULE_SUMMARY.get();

        List<ModNetwork.TierInfo> tierInfos = tiers.stream()
                .map(t -> new ModNetwork.TierInfo(t.id(), t.name(), t.description(), t.icon(),
                        t.summary(summary)))
                .toList();
        List<ModNetwork.KitInfo> kitInfos = KitManager.INSTANCE.enabled().stream()
                .map(k -> new ModNetwork.KitInfo(k.id(), k.name(), k.description(), k.icon(),
                        List.copyOf(k.tiers()), k.summary(),
                        k.items().stream()
                                .map(ki -> new ModNetwork.PreviewItem(ki.stack().copy(),
                                        ki.slot() == null ? "" : ki.slot().getName()))
                                .toList()))
                .toList();

        PacketDistributor.sendToPlayer(player, new StartIntroPayload(
                needsDifficulty,
                skipCinematic,
                Config.NAME_PROMPT.get() && !skipCinematic,
                Config.SKIP_HOLD_TICKS.get(),
                Config.MAX_VISIBLE_ENTRIES.get(),
                wd.isSet() ? wd.tierId() : "",
                Config.PREDEFINED_KIT.get(),
                tierInfos,
                kitInfos));
    }

    private static void hold(ServerPlayer player) {
        // The anchor is wherever the player stands at hold time. A replay re-anchors at the
        // current spot.
        ACTIVE.put(player.getUUID(), player.position());
        player.setInvulnerable(true);
        player.setNoGravity(true);
        player.setDeltaMovement(Vec3.ZERO);
        PlayerIntroData.setHeld(player, true);
    }

    private static void release(ServerPlayer player) {
        // Players who were never held are left alone, so login and logout can call this
        // unconditionally.
        if (!PlayerIntroData.isHeld(player)) return;
        player.setInvulnerable(false);
        player.setNoGravity(false);
        PlayerIntroData.setHeld(player, false);
    }
}
