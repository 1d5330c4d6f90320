/*
 * Runs each server-side job of the mod end to end through the Game harness. Each test opens a
 * Game, sometimes with the "server" test packs, and joins the local player Dev. It then sends
 * payloads or commands and checks server state, the player, and the payloads recorded in
 * Game.RECEIVED. Values changed with g.set are restored when the Game closes, so settings do not
 * leak between tests. Results are checked right after each sendToServer call, so these tests
 * depend on the submit being handled before the call returns.
 */
package com.example.introjourney;

import static net.neoforged.neoforge.network.PacketDistributor.sendToServer;
import static org.junit.jupiter.api.Assertions.*;

import com.example.introjourney.client.CinematicManager;
import com.example.introjourney.client.ClientIntro;
import com.example.introjourney.kit.KitManager;
import com.example.introjourney.network.*;
import com.example.introjourney.tier.TierDef;
import com.example.introjourney.tier.TierManager;
import java.util.List;
import java.util.Map;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Difficulty;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.animal.Cow;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.storage.LevelStorage;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;
import net.neoforged.neoforge.registries.NeoForgeRegistries;
import org.junit.jupiter.api.Test;

/** One test for each server-side job, driven as the game drives the mod. */
class ServerJobsTest {
    /**
     * Shared tier and kit ids; ServerRulesTest reuses these constants rather than repeating the
     * strings.
     */
    static final String H = "introjourney:heroic", M = "introjourney:mythic", W = "introjourney:warrior";

    @Test
    void job1ModStartRegistersItsParts() {
        // The attachment must be registered under introjourney:intro and be the same object the
        // mod holds, not just an equal one.
        assertSame(ModAttachments.INTRO.get(), NeoForgeRegistries.ATTACHMENT_TYPES.get(ResourceLocation.parse("introjourney:intro")));
        assertTrue(PayloadRegistrar.TO_CLIENT.keySet().containsAll(List.of(StartIntroPayload.TYPE, IntroEndPayload.TYPE)));
        assertTrue(PayloadRegistrar.TO_SERVER.containsKey(SubmitChoicesPayload.TYPE));
        try (Game g = new Game()) {
            // Client-side registration is only checked after the harness has started a server and
            // reloaded client resources.
            assertTrue(g.mc.layers.containsKey(ClientIntro.OVERLAY_ID));
            assertTrue(g.mc.reloadListeners.contains(CinematicManager.INSTANCE));
            assertNotNull(TierManager.INSTANCE.get(M));
            assertNotNull(KitManager.INSTANCE.get(W));
            g.join();
            // The hotbar is missing from the first frame after join, which shows the intro hides
            // the HUD straight away.
            assertFalse(g.frames(1).contains("[hotbar]"));
            // The command runs from the server's own source, so its reply is prefixed [console]
            // rather than going to a player's chat.
            g.server.getCommands().performPrefixedCommand(g.server.createCommandSourceStack(), "/introjourney resetworld");
            assertTrue(g.server.messages.get(0).startsWith("[console] Intro Journey: world tier cleared"));
        }
    }

    @Test
    void job2AdminConfigFilesTakeEffect() {
        try (Game g = new Game()) {
            g.join();
            StartIntroPayload s = g.last(StartIntroPayload.class);
            // 20 comes from the common config file written by Game's static block.
            assertEquals(20, s.skipHoldTicks());
            // The file sets maxVisibleEntries to 99, but the payload carries 5, so the
            // out-of-range value is not passed through as written.
            assertEquals(5, s.maxVisible());
            assertEquals("introjourney:simple", CinematicManager.INSTANCE.active().id());
        }
    }

    @Test
    void job3TiersFromDataPacks() {
        try (Game g = new Game("server")) {
            // Mythic is disabled before join, so the tier list in the start payload has the pack's
            // two tiers and heroic, but not mythic.
            g.set(Config.DISABLED_TIERS, List.of(M));
            g.join();
            assertEquals(List.of("demo:odd", "demo:bare", H), g.last(StartIntroPayload.class).tiers().stream().map(ModNetwork.TierInfo::id).toList());
            // Comparing the whole record pins every field of demo:bare as loaded, including the
            // empty maps and list.
            assertEquals(new TierDef("demo:bare", "bare", "", "minecraft:paper", 0, Difficulty.NORMAL, true, 1, 1, 1, Map.of(), Map.of(), List.of()),
                    TierManager.INSTANCE.get("demo:bare"));
        }
    }

    @Test
    void job4KitsFromDataPacks() {
        try (Game g = new Game("server")) {
            g.join();
            List<ModNetwork.KitInfo> kits = g.last(StartIntroPayload.class).kits();
            assertEquals(List.of("demo:scout", W, "demo:needs"), kits.stream().map(ModNetwork.KitInfo::id).toList());
            assertEquals(List.of("demo:bare", M), kits.get(0).tiers());
            // Each preview entry is checked as "stack/slot"; the bow's blank slot string shows an
            // item that is not tied to an equipment slot.
            assertEquals(List.of("1 minecraft:bow/", "16 minecraft:arrow {power:2}/offhand"),
                    kits.get(0).preview().stream().map(i -> i.stack() + "/" + i.slot()).toList());
            // The kit is disabled after join, and enabled() leaves it out straight away, without a
            // resource reload.
            g.set(Config.DISABLED_KITS, List.of(W));
            assertEquals(List.of("demo:scout", "demo:needs"), KitManager.INSTANCE.enabled().stream().map(k -> k.id()).toList());
        }
    }

    @Test
    void job6FirstJoinHoldsThePlayerAndSendsTheStart() {
        try (Game g = new Game()) {
            g.set(Config.PREDEFINED_TIER, M);
            ServerPlayer p = g.join();
            // A held player is invulnerable and ignores gravity until the choices are applied.
            assertTrue(p.isInvulnerable() && p.isNoGravity() && PlayerIntroData.isHeld(p));
            p.setPos(10, 64, 10);
            g.frames(1);
            // Moving the player away and running one tick puts them back at the spawn position.
            assertEquals(g.server.getSpawnPos().toString(), p.position().toString());
            Zombie z = new Zombie(g.server.overworld());
            z.setTarget(p);
            // A zombie cannot keep a held player as its target.
            assertNull(z.getTarget());
            assertEquals(M, WorldDifficultyData.get(g.server).tierId());
            // A predefined tier is chosen and applied at join, and mythic sets the difficulty to
            // HARD.
            assertEquals(Difficulty.HARD, g.server.getDifficulty());
            StartIntroPayload s = g.last(StartIntroPayload.class);
            // needsDifficulty is false because the world tier is already fixed by config.
            assertEquals(List.of(false, false, true, M), List.of(s.needsDifficulty(), s.skipCinematic(), s.askName(), s.worldTierId()));
            // With the rule summary on, the two built-in tiers carry 4 and 9 lines; with it off,
            // configSwitchesShapeTheIntro sees 0 and 1.
            assertEquals(List.of(4, 9), s.tiers().stream().map(t -> t.lines().size()).toList());
            assertEquals(5, s.kits().get(0).preview().size());
        }
    }

    @Test
    void job11ChoicesAreApplied() {
        try (Game g = new Game()) {
            ServerPlayer p = g.join();
            // The raw name has '@' characters and runs of spaces. Sanitizing drops the '@'s and
            // folds the spaces, giving "Ann Lee-the_Brave's Own Long Name". That is cut to 24
            // characters, "Ann Lee-the_Brave's Own ", and trimmed to the expected value.
            sendToServer(new SubmitChoicesPayload(M, W, "  Ann@@   Lee-the_Brave's Own Long Name"));
            assertEquals(M, WorldDifficultyData.get(g.server).tierId());
            // Choosing the tier also locks the difficulty, so it cannot be changed afterwards.
            assertTrue(g.server.getDifficulty() == Difficulty.HARD && g.server.isDifficultyLocked());
            assertFalse(g.server.getGameRules().toString().contains("naturalRegeneration=true"));
            assertTrue(p.getItemBySlot(EquipmentSlot.HEAD).is(Items.IRON_HELMET) && p.getItemBySlot(EquipmentSlot.OFFHAND).is(Items.SHIELD));
            // Granted kit items carry custom data naming their kit.
            assertEquals("1 minecraft:iron_sword {introjourney:{kit:\"warrior\"}}", p.getInventory().getItem(0).toString());
            assertEquals(8, p.getInventory().getItem(1).getCount());
            assertEquals("Ann Lee-the_Brave's Own", PlayerIntroData.getName(p));
            assertTrue(PlayerIntroData.isComplete(p));
            // Applying the choices releases the hold, so the zombie below can target the player
            // again.
            assertFalse(p.isInvulnerable() || p.isNoGravity() || PlayerIntroData.isHeld(p));
            Zombie z = new Zombie(g.server.overworld());
            z.setTarget(p);
            assertSame(p, z.getTarget());
            // The last payload sent is IntroEndPayload, which tells the client the intro is over.
            assertInstanceOf(IntroEndPayload.class, Game.RECEIVED.get(Game.RECEIVED.size() - 1));
        }
    }

    @Test
    void job12TierEffects() {
        try (Game g = new Game()) {
            g.set(Config.PREDEFINED_TIER, M);
            ServerPlayer p = g.join();
            sendToServer(new SubmitChoicesPayload("", W, ""));
            ServerLevel w = g.server.overworld();
            Zombie z = new Zombie(w);
            Cow cow = new Cow(w);
            w.addFreshEntity(z);
            w.addFreshEntity(cow);
            // Vanilla zombie health of 20 becomes 30 under mythic, while the cow stays at 10
            // because passive mobs are not scaled by default.
            assertEquals(List.of(30f, 30f, 10f), List.of(z.getMaxHealth(), z.getHealth(), cow.getMaxHealth()));
            // Vanilla zombie speed 0.23 becomes 0.253, that is 0.23 × 1.1.
            assertEquals(0.253, z.getAttribute(Attributes.MOVEMENT_SPEED).getValue(), 1e-9);
            p.hurt(new DamageSource(z), 4);
            z.hurt(new DamageSource(p), 10);
            cow.hurt(new DamageSource(p), 5);
            // The zombie's 4 damage costs the player 6 (20 to 14). The player's 10 costs the
            // zombie 8 (30 to 22). The cow takes its full 5.
            assertEquals(List.of(14f, 22f, 5f), List.of(p.getHealth(), z.getHealth(), cow.getHealth()));
            g.frames(1);
            p.getFoodData().addExhaustion(2);
            g.frames(1);
            // The tick between adding and reading lets the 2 points of exhaustion stretch to 3.
            assertEquals(3f, p.getFoodData().getExhaustionLevel(), 1e-6);
        }
    }

    @Test
    void job13OperatorCommands() {
        try (Game g = new Game()) {
            ServerPlayer p = g.join();
            sendToServer(new SubmitChoicesPayload(M, W, "Ann"));
            // Other joins with permission level 0, so its resetworld is refused as an unknown
            // command.
            ServerPlayer other = g.server.join(new com.mojang.authlib.GameProfile(java.util.UUID.randomUUID(), "Other"), 0);
            g.server.getCommands().performPrefixedCommand(other.createCommandSourceStack(), "/introjourney resetworld");
            g.command("/introjourney replay Other");
            // Replaying Other leaves both the world tier and Dev's completion alone.
            assertTrue(WorldDifficultyData.get(g.server).isSet() && PlayerIntroData.isComplete(p));
            // With no target, the replay applies to the player running it: Dev loses completion,
            // is held again and gets a new start payload.
            g.command("/introjourney replay");
            assertFalse(PlayerIntroData.isComplete(p));
            assertTrue(PlayerIntroData.isHeld(p));
            assertInstanceOf(StartIntroPayload.class, Game.RECEIVED.get(Game.RECEIVED.size() - 1));
            g.command("/introjourney resetworld");
            // Resetworld clears the tier and unlocks the difficulty.
            assertFalse(WorldDifficultyData.get(g.server).isSet() || g.server.isDifficultyLocked());
            // Messages are checked in full and in order, including the refusal shown to Other.
            assertEquals(List.of("[chat Other] Unknown or incomplete command", "[chat Dev] Replaying intro for Other", "[chat Dev] Replaying intro for Dev",
                    "[chat Dev] Intro Journey: world tier cleared (gamerules it applied are unchanged)."), g.server.messages);
        }
    }

    @Test
    void job14IntroDataAndWorldTierPersist() {
        LevelStorage world = new LevelStorage(), crashed = new LevelStorage();
        // Both of the first two Games share one LevelStorage, so the choices made here must
        // survive into the second.
        try (Game g = new Game(world)) {
            g.join();
            sendToServer(new SubmitChoicesPayload(M, W, "Ann"));
        }
        try (Game g = new Game(world)) {
            // The respawned player object still has the intro data and name.
            ServerPlayer p = g.server.respawn(g.join());
            assertEquals(M, WorldDifficultyData.get(g.server).tierId());
            // A player who has finished the intro gets no start payload on a later join.
            assertNull(g.last(StartIntroPayload.class));
            assertTrue(PlayerIntroData.isComplete(p));
            assertEquals("Ann", PlayerIntroData.getName(p));
            g.player = p;
            g.command("/introjourney replay");
            g.server.stop();
            // Copies the saved player records, taken while Dev was held by the replay, into a
            // fresh storage.
            crashed.players.putAll(world.players);
        }
        try (Game g = new Game(crashed)) {
            g.set(Config.INTRO_ENABLED, false);
            // With the intro disabled, a player saved while held joins without the hold.
            assertFalse(PlayerIntroData.isHeld(g.join()));
        }
    }
}
