/*
 * Checks the server-side rules that the jobs rely on, each through the Game harness or directly.
 * The rules covered are config switches that shape the start payload, checks on submitted choices,
 * kit granting into a full inventory, choosing and clearing the world tier, mob and hunger
 * scaling, and the start payload's network codec. Config changes made with g.set are undone when
 * the Game closes. handleSubmit is called directly to submit on behalf of a second player, because
 * sendToServer acts as the local player Dev.
 */
package com.example.introjourney;

import static net.neoforged.neoforge.network.PacketDistributor.sendToServer;
import static org.junit.jupiter.api.Assertions.*;

import com.example.introjourney.network.*;
import com.example.introjourney.server.IntroServerEvents;
import com.example.introjourney.tier.TierManager;
import com.mojang.authlib.GameProfile;
import io.netty.buffer.Unpooled;
import java.util.List;
import java.util.UUID;
import java.util.function.Function;
import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.TagParser;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Difficulty;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.animal.Cow;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.component.CustomData;
import org.junit.jupiter.api.Test;

/** The server-side rules the jobs rest on: config switches, submit checks, kit grants, world tier, mob scaling, payload codec. */
class ServerRulesTest {
    /**
     * Reuses ServerJobsTest's ids, so both classes agree on the built-in tier and kit.
     */
    static final String H = ServerJobsTest.H, M = ServerJobsTest.M, W = ServerJobsTest.W;

    @Test
    void configSwitchesShapeTheIntro() {
        try (Game g = new Game()) {
            g.set(Config.INTRO_ENABLED, false);
            g.join();
            assertNull(g.last(StartIntroPayload.class));
            // With the intro disabled, join sends nothing and does not hold the player.
            assertFalse(PlayerIntroData.isHeld(g.player));
            g.set(Config.NAME_PROMPT, false);
            g.set(Config.SHOW_RULE_SUMMARY, false);
            // Replay still sends a start payload while the intro is disabled.
            g.command("/introjourney replay");
            StartIntroPayload s = g.last(StartIntroPayload.class);
            assertFalse(s.askName() || s.skipCinematic());
            // With the rule summary off, the built-in tiers carry 0 and 1 lines instead of 4 and
            // 9.
            assertEquals(List.of(0, 1), s.tiers().stream().map(t -> t.lines().size()).toList());
            g.set(Config.NAME_PROMPT, true);
            g.set(Config.CINEMATIC_ENABLED, false);
            g.command("/introjourney replay");
            s = g.last(StartIntroPayload.class);
            // With the cinematic off, askName stays false even though the name prompt was switched
            // back on.
            assertTrue(s.skipCinematic() && !s.askName());
        }
    }

    @Test
    void submitIsCheckedBeforeAnythingIsApplied() {
        try (Game g = new Game("server")) {
            ServerPlayer p = g.join();
            // An unknown tier id is rejected.
            sendToServer(new SubmitChoicesPayload("introjourney:nope", W, "Ann"));
            // Scout is only offered for demo:bare and mythic, so pairing it with heroic is
            // rejected.
            sendToServer(new SubmitChoicesPayload(H, "demo:scout", "Ann"));
            List<StartIntroPayload> starts = Game.RECEIVED.stream().filter(StartIntroPayload.class::isInstance).map(StartIntroPayload.class::cast).toList();
            // Start payloads sent: one from join, then one for each rejected submit. The two
            // resends skip the cinematic.
            assertEquals(List.of(false, true, true), starts.stream().map(StartIntroPayload::skipCinematic).toList());
            assertTrue(starts.get(2).needsDifficulty());
            assertFalse(WorldDifficultyData.get(g.server).isSet());
            // Neither rejected submit applied anything: no world tier is set and the player is
            // still held.
            assertTrue(PlayerIntroData.isHeld(p));
            ServerPlayer other = g.server.join(new GameProfile(UUID.randomUUID(), "Other"), 0);
            g.set(Config.PREDEFINED_KIT, W);
            sendToServer(new SubmitChoicesPayload(M, "demo:scout", "Ann"));
            // A predefined kit overrides the submitted one, so the warrior's helmet is worn
            // instead of scout gear.
            assertTrue(p.getItemBySlot(EquipmentSlot.HEAD).is(Items.IRON_HELMET));
            IntroServerEvents.handleSubmit(other, new SubmitChoicesPayload(H, "", "Bo"));
            // The world tier is only chosen once, so Other's heroic does not replace mythic, yet
            // Other still completes.
            assertEquals(M, WorldDifficultyData.get(g.server).tierId());
            assertTrue(PlayerIntroData.isComplete(other));
            sendToServer(new SubmitChoicesPayload(M, W, "Zed"));
            assertEquals("Ann", PlayerIntroData.getName(p));
            // A second submit from a player who has finished is ignored: the name stays Ann and
            // the bread stays at 8.
            assertEquals(8, p.getInventory().getItem(1).getCount());
        }
    }

    @Test
    void kitGrantKeepsWornItemsDropsOverflowAndRunsAllowedCommands() {
        try (Game g = new Game("server")) {
            ServerPlayer p = g.join();
            // All 36 main slots are full and the head slot is taken, so some kit items have no
            // room.
            for (int i = 0; i < 36; i++) p.getInventory().items.set(i, new ItemStack(Items.TORCH, 64));
            p.setItemSlot(EquipmentSlot.HEAD, new ItemStack(Items.IRON_HELMET));
            sendToServer(new SubmitChoicesPayload(M, W, ""));
            assertTrue(p.getItemBySlot(EquipmentSlot.CHEST).is(Items.IRON_CHESTPLATE));
            // Items that find no room are dropped in the world: the sword, the kit's helmet (the
            // worn one stays) and the bread.
            assertEquals("[1 minecraft:iron_sword {introjourney:{kit:\"warrior\"}}, 1 minecraft:iron_helmet, 8 minecraft:bread]", g.server.overworld().drops.toString());
            g.command("/introjourney resetworld");
            g.set(Config.ALLOW_KIT_COMMANDS, false);
            ServerPlayer other = g.server.join(new GameProfile(UUID.randomUUID(), "Other"), 0);
            IntroServerEvents.handleSubmit(other, new SubmitChoicesPayload("demo:bare", "demo:scout", ""));
            // With kit commands off, the submit still applies and sets the world tier.
            assertTrue(WorldDifficultyData.get(g.server).isSet());
            g.set(Config.ALLOW_KIT_COMMANDS, true);
            g.command("/introjourney replay Other");
            IntroServerEvents.handleSubmit(other, new SubmitChoicesPayload("", "demo:scout", ""));
            // Replay leaves the world tier alone, so the tier being unset here comes from scout's
            // commands, which now run.
            assertFalse(WorldDifficultyData.get(g.server).isSet());
            // Two messages: one from the resetworld at the start of this block and one from the
            // replay.
            assertEquals(2, g.server.messages.size());
        }
    }

    @Test
    void worldTierIsChosenOnceAppliesRulesByTypeAndClears() {
        try (Game g = new Game("server")) {
            // The difficulty is set to EASY and locked beforehand, to show that choosing a tier
            // overrides the lock.
            g.server.setDifficulty(Difficulty.EASY, true);
            WorldDifficultyData.choose(g.server, TierManager.INSTANCE.get("demo:odd"));
            WorldDifficultyData.choose(g.server, TierManager.INSTANCE.get(M));
            // The first choice wins; the mythic choice after it is ignored.
            assertEquals("demo:odd", WorldDifficultyData.get(g.server).tierId());
            assertTrue(g.server.getDifficulty() == Difficulty.NORMAL && g.server.isDifficultyLocked());
            // The full gamerule list after demo:odd is applied, with boolean and integer rules
            // alike.
            assertEquals("keepInventory=true, naturalRegeneration=true, doDaylightCycle=true, doMobSpawning=true, doInsomnia=true, "
                    + "randomTickSpeed=3, playersSleepingPercentage=100, spawnRadius=5", g.server.getGameRules().toString());
            WorldDifficultyData.clear(g.server);
            assertFalse(WorldDifficultyData.get(g.server).isSet() || g.server.isDifficultyLocked());
            WorldDifficultyData.choose(g.server, TierManager.INSTANCE.get(H));
            assertEquals(H, WorldDifficultyData.get(g.server).tierId());
            // After a clear, heroic can be chosen, and it leaves the difficulty unlocked.
            assertFalse(g.server.isDifficultyLocked());
        }
    }

    @Test
    void mobScalingFollowsSettingsAndTierChanges() {
        try (Game g = new Game("server")) {
            ServerLevel w = g.server.overworld();
            WorldDifficultyData.choose(g.server, TierManager.INSTANCE.get(M));
            g.set(Config.AFFECT_PASSIVE_MOBS, true);
            g.set(Config.MOB_BLACKLIST, List.of("minecraft:zombie"));
            // The intro is disabled so the player is not held and can be hurt.
            g.set(Config.INTRO_ENABLED, false);
            ServerPlayer p = g.join();
            Cow cow = new Cow(w);
            Zombie z = new Zombie(w);
            w.addFreshEntity(cow);
            w.addFreshEntity(z);
            p.hurt(new DamageSource(z), 4);
            z.hurt(new DamageSource(p), 10);
            cow.hurt(new DamageSource(p), 5);
            // The cow is scaled now: 10 × 1.5 = 15, and its 5 damage costs 4, giving 11. The
            // blacklisted zombie keeps 20, takes the full 10 and deals a plain 4 to the player (20
            // to 16).
            assertEquals(List.of(15f, 11f, 20f, 16f, 10f), List.of(cow.getMaxHealth(), cow.getHealth(), z.getMaxHealth(), p.getHealth(), z.getHealth()));
            w.addFreshEntity(cow);
            // Adding the same cow again does not scale it a second time.
            assertEquals(11f, cow.getHealth());
            WorldDifficultyData.clear(g.server);
            WorldDifficultyData.choose(g.server, TierManager.INSTANCE.get("demo:odd"));
            w.addFreshEntity(cow);
            // After a clear and demo:odd, re-adding the cow rescales it to 20 at full health.
            assertEquals(List.of(20f, 20f), List.of(cow.getMaxHealth(), cow.getHealth()));
        }
    }

    @Test
    void hungerIsStretchedOnlyWhenExhaustionRises() {
        try (Game g = new Game()) {
            g.set(Config.PREDEFINED_TIER, M);
            ServerPlayer p = g.join();
            g.frames(1);
            p.getFoodData().addExhaustion(2);
            // Adding 2 with a tick between stretches exhaustion to 3.
            g.frames(1);
            p.getFoodData().setExhaustion(0.5f);
            g.frames(1);
            // Setting exhaustion lower is left as it is, because only increases are stretched.
            assertEquals(0.5f, p.getFoodData().getExhaustionLevel(), 1e-6);
            p.getFoodData().addExhaustion(1);
            g.frames(2);
            // Adding 1 from 0.5 is stretched to 1.5, giving 2.
            assertEquals(2f, p.getFoodData().getExhaustionLevel(), 1e-6);
        }
    }

    @Test
    void startPayloadArrivesEqual() throws Exception {
        ItemStack bow = new ItemStack(Items.BOW, 2);
        // Nested custom data checks that item components survive the trip.
        bow.set(DataComponents.CUSTOM_DATA, CustomData.of(TagParser.parseTag("{a:{b:1}}")));
        // A translatable line with mixed argument types and an appended sibling.
        List<Component> lines = List.of(Component.translatable("k", Component.literal("x"), "1.5").append(Component.literal("!")), Component.literal("y"));
        // The second tier has an empty description and no lines.
        var tiers = List.of(new ModNetwork.TierInfo("a:t", "n", "d", "minecraft:paper", lines), new ModNetwork.TierInfo("a:u", "m", "", "i", List.of()));
        var kits = List.of(new ModNetwork.KitInfo("a:k", "n", "d", "i", List.of("a:t", "a:u"), lines,
                List.of(new ModNetwork.PreviewItem(bow, "head"), new ModNetwork.PreviewItem(new ItemStack(Items.BREAD), ""))));
        // The booleans and numbers all differ from one another, so swapped fields would change the
        // result.
        StartIntroPayload p = new StartIntroPayload(true, false, true, 300, 7, "w", "f", tiers, kits);
        RegistryFriendlyByteBuf buf = new RegistryFriendlyByteBuf(Unpooled.buffer());
        StartIntroPayload.CODEC.encode(buf, p);
        StartIntroPayload q = StartIntroPayload.CODEC.decode(buf);
        // Kits and previews are compared through their fields and stack/slot strings, because
        // ItemStack does not compare by value.
        Function<StartIntroPayload, List<?>> view = x -> List.of(x.needsDifficulty(), x.skipCinematic(), x.askName(), x.skipHoldTicks(), x.maxVisible(),
                x.worldTierId(), x.fixedKitId(), x.tiers(), x.kits().stream().map(k -> List.of(k.id(), k.name(), k.description(), k.icon(), k.tiers(),
                        k.lines(), k.preview().stream().map(i -> i.stack() + "/" + i.slot()).toList())).toList());
        assertEquals(view.apply(p), view.apply(q));
    }
}
