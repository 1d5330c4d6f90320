package com.example.introjourney;

import static com.mojang.blaze3d.platform.InputConstants.KEY_DOWN;
import static com.mojang.blaze3d.platform.InputConstants.KEY_RETURN;
import static com.mojang.blaze3d.platform.InputConstants.KEY_SPACE;
import static com.mojang.blaze3d.platform.InputConstants.KEY_UP;
import static org.junit.jupiter.api.Assertions.*;

import com.example.introjourney.client.CinematicManager;
import com.example.introjourney.client.CinematicPreset;
import com.example.introjourney.client.IntroScreens;
import com.example.introjourney.client.NameScreen;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Path;
import java.util.List;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.Test;

class ClientTest {
    static final CinematicManager CM = CinematicManager.INSTANCE;

    /** Job 5: a pack's preset plays when configured, with its lines, player reveal and length. */
    @Test
    void packPresetPlays() {
        try (Game g = new Game("client")) {
            g.set(ClientConfig.PRESET, "client:pan");
            g.join();
            g.mc.keyPress(KEY_RETURN);
            String f = g.frames(5);
            assertTrue(f.contains("\"Hi Dev\"") && !f.contains("[player"), f);
            f = g.frames(20);
            assertTrue(f.contains("[player Dev]"), f);
            assertNull(g.mc.screen);
            g.frames(15);
            assertInstanceOf(IntroScreens.DifficultyScreen.class, g.mc.screen);
        }
    }

    /** The four built-in presets load; the pose at each key tick is the key; clamped outside; smooth through keys. */
    @Test
    void presetPaths() {
        try (Game g = new Game("client")) {
            for (String id : List.of("awakening", "crane_reveal", "orbit", "simple")) {
                g.set(ClientConfig.PRESET, "introjourney:" + id);
                CinematicPreset p = CM.active();
                assertEquals("introjourney:" + id, p.id());
                for (CinematicPreset.Key k : p.keys()) {
                    CinematicPreset.Pose s = p.sample(k.tick());
                    assertEquals(0, s.offset().distanceToSqr(k.offset()), 1e-9);
                    assertEquals(k.yaw(), s.yaw(), 1e-4);
                    assertEquals(k.pitch(), s.pitch(), 1e-4);
                }
                assertEquals(p.sample(0).toString(), p.sample(-30).toString());
                assertEquals(p.sample(p.totalTicks()).toString(), p.sample(p.totalTicks() + 30).toString());
            }
            g.set(ClientConfig.PRESET, "introjourney:orbit");
            CinematicPreset orbit = CM.active();
            double a = orbit.sample(49.5f).offset().z, k = orbit.sample(50).offset().z, b = orbit.sample(50.5f).offset().z;
            assertEquals(k - a, b - k, 1e-4);
            assertTrue(k - a < -0.04, "moves through the key");
        }
    }

    /** Presets with under two keys or a bad offset are rejected; active() falls back to the default, then the built-in, with a warning. */
    @Test
    void presetFallback() {
        PrintStream err = System.err;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        try (Game g = new Game("client")) {
            System.setErr(new PrintStream(log, true));
            g.set(ClientConfig.PRESET, "client:one_key");
            assertEquals(CinematicManager.DEFAULT_ID, CM.active().id());
            g.set(ClientConfig.PRESET, "client:bad_offset");
            assertEquals(CinematicManager.DEFAULT_ID, CM.active().id());
            g.mc.reloadResources(List.of(Path.of("src/test/resources/packs/client")));
            assertSame(CinematicPreset.FALLBACK, CM.active());
        } finally {
            System.setErr(err);
        }
        assertTrue(log.toString().contains("cinematicPreset 'client:one_key' not found"), log.toString());
        assertTrue(log.toString().contains("cinematicPreset 'client:bad_offset' not found"));
    }

    /** Job 7 and NameRules: allowed characters only, 24 at most, Continue off while blank, the sanitized name in the subtitles. */
    @Test
    void namePrompt() {
        try (Game g = new Game("client")) {
            g.join();
            for (int i = 0; i < 3; i++) g.mc.keyPress(259);
            g.type("  ");
            assertTrue(g.frames(1).contains("\"Continue\" @189,157 #FF6B7385"));
            g.mc.keyPress(KEY_RETURN);
            assertInstanceOf(NameScreen.class, g.mc.screen);
            g.type("Zo\u00eb  de_l'O-2!?@. abcdefghijk");
            assertTrue(g.frames(1).contains("\"  Zo\u00eb  de_l'O-2 abcdefgh_\""));
            g.mc.click(213, 160);
            assertTrue(g.frames(20).contains("\"Welcome, Zo\u00eb de_l'O-2 abcdefgh.\""));
        }
    }

    /** Job 8: letterbox and fade, HUD and hand hidden, input zeroed, skip hint, camera on the path, a short hold does not skip. */
    @Test
    void cinematic() {
        try (Game g = new Game("client")) {
            g.join();
            g.mc.player.setYRot(90);
            g.mc.keyPress(KEY_RETURN);
            g.mc.heldKeys.add(87);
            String f = g.frames(10);
            assertFalse(f.contains("[hotbar]") || f.contains("[chat]") || f.contains("[hand]") || f.contains("Hold Space"), f);
            assertEquals(0, g.mc.player.input.forwardImpulse);
            String fills = g.mc.frame().fills.toString();
            assertTrue(fills.contains("0,0,427,28 #FF000000") && fills.contains("0,212,427,240 #FF000000") && fills.contains("0,0,427,240 #"), fills);
            f = g.frames(15);
            assertTrue(f.contains("\"Welcome, Dev.\" @") && f.contains("\"Hold Space to skip\"") && f.contains("[player Dev]"), f);
            assertFalse(g.mc.frame().fills.toString().contains("0,0,427,240 #"));
            g.mc.heldKeys.add(KEY_SPACE);
            g.frames(19);
            assertFalse(g.mc.player.input.jumping);
            g.mc.heldKeys.remove(KEY_SPACE);
            g.frames(1);
            g.mc.heldKeys.add(KEY_SPACE);
            g.frames(19);
            assertNull(g.mc.screen);
            g.frames(1);
            assertInstanceOf(IntroScreens.DifficultyScreen.class, g.mc.screen);
            Vec3 end = g.player.position().add(new Vec3(-3.2, 2.1 - 1.7775, 0));
            assertEquals(0, g.mc.cameraEntity.position().distanceToSqr(end), 1e-9);
            assertEquals(270, g.mc.cameraEntity.getYRot(), 1e-4);
            f = g.frames(1);
            assertFalse(f.contains("[player") || f.contains("[hand]") || f.contains("[hotbar]"), f);
        }
    }

    /** Job 8: with blocks in the way the path shrinks to the largest clear scale, and the player stays hidden below half; a path ending between the 4-tick samples is checked at its end. */
    @Test
    void blockedPathShrinks() {
        try (Game g = new Game("client")) {
            g.join();
            g.mc.level.blocks.add(new AABB(-1, 60, 2.05, 2, 70, 9));
            g.mc.keyPress(KEY_RETURN);
            Vec3 start = g.player.position().add(new Vec3(0, 1.62 + 0.38 * 0.3 - 1.7775, 4.0 * 0.3));
            assertEquals(0, g.mc.cameraEntity.position().distanceToSqr(start), 1e-9);
            assertFalse(g.frames(30).contains("[player"));
        }
        try (Game g = new Game("client")) {
            g.set(ClientConfig.PRESET, "client:dash");
            g.join();
            g.mc.level.blocks.add(new AABB(-1, 60, 6, 2, 70, 7));
            g.mc.keyPress(KEY_RETURN);
            assertEquals(g.player.getZ() + 3 * 0.75, g.mc.cameraEntity.getZ(), 1e-9);
        }
    }

    /** Job 9: tier names, texts and rule lines; keys and mouse select; Confirm picks the tier (t1 has no kits, so the kit screen is skipped). */
    @Test
    void difficultyScreen() {
        try (Game g = new Game("client")) {
            String f = g.toSelection();
            assertTrue(f.contains("\"Heroic\" @243,40") && f.contains("\"when you fall.\"") && f.contains("\"\u2022 Hunger x0.75\"")
                    && f.contains("\"Mythic\" @109,73") && f.contains("item 1 minecraft:diamond_sword"), f);
            g.mc.keyPress(KEY_DOWN);
            f = g.frames(1);
            assertTrue(f.contains("\"Mythic\" @243,40") && f.contains("\"\u2022 Mob damage x1.5\""), f);
            g.mc.click(100, 97);
            assertTrue(g.frames(1).contains("\"t1\" @243,40"));
            g.mc.click(300, 210);
            assertNull(g.mc.screen);
            assertEquals("client:t1", WorldDifficultyData.get(g.server).tierId());
            assertTrue(PlayerIntroData.isComplete(g.player));
        }
    }

    /** Choice screens: more entries than rows scroll, up and down clamp at the ends, Enter confirms the highlighted entry. */
    @Test
    void choiceListScrolls() {
        try (Game g = new Game("client")) {
            g.set(Config.MAX_VISIBLE_ENTRIES, 3);
            String f = g.toSelection();
            assertTrue(f.contains("\"t1\" @109") && !f.contains("\"t2\""), f);
            g.mc.keyPress(KEY_UP);
            assertTrue(g.frames(1).contains("\"Heroic\" @243,40"));
            for (int i = 0; i < 9; i++) g.mc.keyPress(KEY_DOWN);
            f = g.frames(10);
            assertTrue(f.contains("\"t5\" @243,40") && f.contains("\"t5\" @109") && !f.contains("\"Heroic\" @109"), f);
            g.mc.scroll(5);
            f = g.frames(10);
            assertTrue(f.contains("\"Heroic\" @109,47") && !f.contains("\"t5\" @109"), f);
            g.mc.keyPress(KEY_RETURN);
            assertEquals("client:t5", WorldDifficultyData.get(g.server).tierId());
        }
    }

    /** Job 10: the world's tier skips the difficulty screen; the kits for it, the preview wearing the kit; Enter confirms. */
    @Test
    void kitScreen() {
        try (Game g = new Game("client")) {
            g.set(Config.PREDEFINED_TIER, "introjourney:heroic");
            String f = g.toSelection();
            assertInstanceOf(IntroScreens.GearScreen.class, g.mc.screen);
            assertTrue(f.contains("\"Warrior\" @243,40") && f.contains("8\u00d7 Bread"), f);
            assertTrue(f.matches("(?s).*entity minecraft:player [^\n]*mainhand=1 minecraft:iron_sword[^\n]*offhand=1 minecraft:shield[^\n]*chest=1 minecraft:iron_chestplate head=1 minecraft:iron_helmet\n.*"), f);
            assertFalse(f.contains("nametag"));
            g.mc.keyPress(KEY_DOWN);
            assertTrue(g.frames(1).contains("scale 40 offhand=1 minecraft:bow\n"));
            g.mc.keyPress(KEY_RETURN);
            assertNull(g.mc.screen);
            assertEquals("1 minecraft:bow", g.player.getItemBySlot(EquipmentSlot.OFFHAND).toString());
        }
    }

    /** Job 10: a fixed kit skips the kit screen; the intro ends with HUD, camera and movement back. */
    @Test
    void fixedKitSkips() {
        try (Game g = new Game("client")) {
            g.set(Config.PREDEFINED_TIER, "introjourney:heroic");
            g.set(Config.PREDEFINED_KIT, "introjourney:warrior");
            String f = g.toSelection();
            assertNull(g.mc.screen);
            assertTrue(f.contains("[hotbar]") && f.contains("[hand]") && PlayerIntroData.isComplete(g.player), f);
            assertSame(g.mc.player, g.mc.cameraEntity);
            g.mc.heldKeys.add(87);
            g.frames(1);
            assertEquals(1, g.mc.player.input.forwardImpulse);
        }
    }
}
