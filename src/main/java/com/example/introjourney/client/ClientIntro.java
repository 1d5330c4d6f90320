/*
 * Keeps the whole intro session in static fields and steps through the Phase values. start()
 * stores the server's settings, may ask for a name, then beginCinematic() builds an invisible
 * armor stand and makes it the camera entity. Every frame, onRenderFrame advances a wall-clock
 * tick counter, samples the preset and moves the stand. When the path ends or the skip key has
 * been held long enough, openSelection() shows the difficulty and gear screens, and submit() sends
 * the choices once. While the phase is not NONE, the other handlers block movement and hide the
 * hand and other HUD layers; reset() clears the session on end, logout or a lost player.
 */
package com.example.introjourney.client;

import com.example.introjourney.network.ModNetwork;
import com.example.introjourney.network.StartIntroPayload;
import com.example.introjourney.network.SubmitChoicesPayload;
import com.mojang.blaze3d.platform.InputConstants;

import java.util.List;

import net.minecraft.Util;
import net.minecraft.client.CameraType;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.player.Input;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.decoration.ArmorStand;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ClientPlayerNetworkEvent;
import net.neoforged.neoforge.client.event.MovementInputUpdateEvent;
import net.neoforged.neoforge.client.event.RenderFrameEvent;
import net.neoforged.neoforge.client.event.RenderGuiLayerEvent;
import net.neoforged.neoforge.client.event.RenderHandEvent;
import net.neoforged.neoforge.client.event.RenderNameTagEvent;
import net.neoforged.neoforge.client.event.RenderPlayerEvent;
import net.neoforged.neoforge.client.event.ViewportEvent;
import net.neoforged.neoforge.common.util.TriState;
import net.neoforged.neoforge.network.PacketDistributor;

/**
 * Runs the opening sequence on the client: hide the HUD, lock the player, drive an invisible armor
 * stand as the camera along a {@link CinematicPreset}, then open the selection screens.
 */
@EventBusSubscriber(modid = "introjourney", bus = EventBusSubscriber.Bus.GAME, value = Dist.CLIENT)
public class ClientIntro {

    /**
     * NONE means no intro is running, and every event handler below then does nothing.
     */
    public enum Phase {
        NONE,
        NAME,
        CINEMATIC,
        SELECT
    }

    /**
     * Id of the layer registered in ClientModEvents; onGuiLayerPre lets only this layer render
     * during the intro.
     */
    public static final ResourceLocation OVERLAY_ID = ResourceLocation.fromNamespaceAndPath("introjourney", "intro");

    /**
     * Player eye height. Path scaling shrinks offsets toward this point, so a reduced path stays
     * around the head.
     */
    private static final Vec3 EYE = new Vec3(0, 1.62, 0);

    // ---- session ----
    private static Phase phase = Phase.NONE;
    /**
     * Playback position in ticks. It is fractional because it advances once per render frame.
     */
    private static float time;
    /**
     * Ticks the space key has been held without a break; it drops to 0 when the key is released.
     */
    private static float holdTime;
    private static long lastNanos;
    /**
     * A value of 0 or less disables the skip hint and the hold-to-skip check.
     */
    private static int skipHoldTicks;
    private static int maxVisible = 5;
    private static boolean needsDifficulty;
    /**
     * Set by the first submit, so repeated clicks send the choices only once per start().
     */
    private static boolean submitted;
    private static boolean askName;
    /**
     * The tier used when the server does not ask for a difficulty.
     */
    private static String worldTierId = "";
    /**
     * When this names a kit allowed for the chosen tier, the gear screen is skipped.
     */
    private static String fixedKitId = "";
    /**
     * Survives between start() calls until reset() clears it. It fills the format argument of
     * translated lines and is sent with the choices.
     */
    private static String playerName = "";
    private static List<ModNetwork.TierInfo> tiers = List.of();
    private static List<ModNetwork.KitInfo> kits = List.of();

    // ---- actor ----
    private static CinematicPreset preset = CinematicPreset.FALLBACK;
    /**
     * Null outside a cinematic; the frame and angle handlers check it before use.
     */
    private static ArmorStand camera;
    /**
     * Captured once in beginCinematic; every path point is placed relative to this position and
     * yaw, so later player motion does not move the path.
     */
    private static Vec3 origin = Vec3.ZERO;
    private static float originYaw;
    /**
     * The angles last set by place(), applied again to the view in onCameraAngles.
     */
    private static float camYaw;
    private static float camPitch;
    /** 1 = authored scale, down to 0 when no scaled path fits. */
    private static double pathScale = 1.0;

    public static List<ModNetwork.TierInfo> tiers() {
        return tiers;
    }

    public static int maxVisible() {
        return maxVisible;
    }

    /**
     * Returns an empty list when no kit allows the tier, which proceedToGear treats as "no gear
     * choice".
     */
    public static List<ModNetwork.KitInfo> kitsFor(String tierId) {
        return kits.stream().filter(k -> k.allowedFor(tierId)).toList();
    }

    // ---- start of the sequence ----

    public static void start(StartIntroPayload msg) {
        Minecraft mc = Minecraft.getInstance();
        // Without a player or level nothing can be placed, so the message is dropped and the
        // previous state is kept.
        if (mc.player == null || mc.level == null) {
            return;
        }
        needsDifficulty = msg.needsDifficulty();
        askName = msg.askName();
        skipHoldTicks = msg.skipHoldTicks();
        maxVisible = msg.maxVisible();
        worldTierId = msg.worldTierId();
        fixedKitId = msg.fixedKitId();
        tiers = msg.tiers();
        kits = msg.kits();
        submitted = false;

        // Skipping goes straight to selection without picking a preset or replacing the camera.
        if (msg.skipCinematic()) {
            openSelection();
            return;
        }
        preset = CinematicManager.INSTANCE.active();
        // The name prompt appears only while no name is stored; beginCinematic runs later from
        // onNameChosen.
        if (askName && playerName.isEmpty()) {
            phase = Phase.NAME;
            mc.setScreen(new NameScreen(mc.player.getGameProfile().getName()));
        } else {
            if (playerName.isEmpty()) {
                playerName = mc.player.getGameProfile().getName();
            }
            beginCinematic();
        }
    }

    public static void onNameChosen(String name) {
        Minecraft mc = Minecraft.getInstance();
        // An empty entry falls back to the account's profile name.
        playerName = name.isEmpty() ? mc.player.getGameProfile().getName() : name;
        mc.setScreen(null);
        beginCinematic();
    }

    private static void beginCinematic() {
        Minecraft mc = Minecraft.getInstance();
        if (mc.player == null || mc.level == null) {
            reset(false);
            return;
        }
        origin = mc.player.position();
        originYaw = mc.player.getYRot();
        // The clearance test runs before the stand exists, against the blocks around the player's
        // current position.
        pathScale = findClearScale(mc);

        camera = new ArmorStand(EntityType.ARMOR_STAND, mc.level);
        camera.setInvisible(true);
        camera.setNoGravity(true);
        // Placing the tick-0 pose before switching the camera means the first rendered frame
        // already shows the start pose.
        place(preset.sample(0));

        mc.setCameraEntity(camera);
        mc.options.setCameraType(CameraType.FIRST_PERSON);
        phase = Phase.CINEMATIC;
        time = 0;
        holdTime = 0;
        // Resetting the clock here makes the first frame's delta start from now rather than from a
        // stale value.
        lastNanos = Util.getNanos();
    }

    public static void end() {
        reset(true);
        Minecraft.getInstance().setScreen(null);
    }

    /**
     * Pass false when the player is gone or disconnecting. Settings such as skipHoldTicks and the
     * preset are left alone and overwritten by the next start().
     */
    private static void reset(boolean restoreCamera) {
        Minecraft mc = Minecraft.getInstance();
        if (restoreCamera && mc.player != null) {
            mc.setCameraEntity(mc.player);
        }
        camera = null;
        phase = Phase.NONE;
        time = 0;
        holdTime = 0;
        playerName = "";
        tiers = List.of();
        kits = List.of();
    }

    /**
     * The phase becomes SELECT while the stand stays the camera entity, so the view holds the
     * final pose behind the screens.
     */
    private static void openSelection() {
        phase = Phase.SELECT;
        if (needsDifficulty) {
            Minecraft.getInstance().setScreen(new IntroScreens.DifficultyScreen());
        } else {
            proceedToGear(worldTierId);
        }
    }

    public static void onTierChosen(String tierId) {
        proceedToGear(tierId);
    }

    private static void proceedToGear(String tierId) {
        // Yields null when fixedKitId is empty or matches no received kit.
        ModNetwork.KitInfo fixed = kits.stream().filter(k -> k.id().equals(fixedKitId)).findFirst().orElse(null);
        if (fixed != null && fixed.allowedFor(tierId)) {
            submit(tierId, fixed.id()); // the run's kit is not a choice
            return;
        }
        if (kitsFor(tierId).isEmpty()) {
            submit(tierId, "");
            return;
        }
        Minecraft.getInstance().setScreen(new IntroScreens.GearScreen(tierId));
    }

    public static void submit(String tierId, String kitId) {
        if (submitted) {
            return;
        }
        submitted = true;
        // The screen closes before the payload is sent; the phase stays SELECT until the server's
        // end payload calls end().
        Minecraft.getInstance().setScreen(null);
        PacketDistributor.sendToServer(new SubmitChoicesPayload(tierId, kitId, playerName));
    }

    // ---- the camera actor ----

    /**
     * Preset offsets are relative to the player's starting position with yaw 0 straight ahead;
     * playback turns them by the player's starting yaw and scales them around the eye point.
     */
    private static Vec3 worldPos(Vec3 offset, double scale) {
        // Example: offset (0, 2.0, 6.0) at scale 0.5 gives EYE + (0, 0.38, 6.0) × 0.5 = (0, 1.81,
        // 3.0). That point is then turned by the starting yaw and added to origin.
        Vec3 local = EYE.add(offset.subtract(EYE).scale(scale));
        return origin.add(local.yRot(-originYaw * Mth.DEG_TO_RAD));
    }

    /** The largest scale whose whole path stays clear of blocks, or 0 if none does. */
    private static double findClearScale(Minecraft mc) {
        // Scales are tried from largest to smallest, so the first clear one wins.
        for (double s : new double[] { 1.0, 0.75, 0.5, 0.3, 0.15 }) {
            if (pathClear(mc, s)) {
                return s;
            }
        }
        // A scale of 0 collapses every offset to EYE, which holds the camera at the player's eye
        // for the whole path.
        return 0.0;
    }

    private static boolean pathClear(Minecraft mc, double scale) {
        Vec3 prev = null;
        // Samples every 4 ticks and goes one step past the end. For a 120-tick path that means t =
        // 0, 4, …, 120.
        for (int t = 0; t < preset.totalTicks() + 4; t += 4) {
            Vec3 p = worldPos(preset.sample(t).offset(), scale);
            // A 0.6-block cube around each sample must be free of block collision.
            AABB box = new AABB(p.x - 0.3, p.y - 0.3, p.z - 0.3, p.x + 0.3, p.y + 0.3, p.z + 0.3);
            if (!mc.level.noCollision(box)) {
                return false;
            }
            if (prev != null) {
                // A ray from the previous sample catches thin walls that fall between two sampled
                // points.
                var hit = mc.level.clip(new ClipContext(prev, p, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, mc.player));
                if (hit.getType() != HitResult.Type.MISS) {
                    return false;
                }
            }
            prev = p;
        }
        return true;
    }

    private static void place(CinematicPreset.Pose pose) {
        Vec3 pos = worldPos(pose.offset(), pathScale);
        camYaw = originYaw + pose.yaw();
        camPitch = pose.pitch();
        // The stand's feet go one eye height below the target, so its eye, which the view renders
        // from, sits on the path.
        camera.setPos(pos.x, pos.y - camera.getEyeHeight(), pos.z);
        // Setting the previous position and rotation equal to the current ones stops render
        // interpolation from blending against a stale pose, since the stand moves every frame.
        camera.xo = camera.getX();
        camera.yo = camera.getY();
        camera.zo = camera.getZ();
        camera.setXRot(camPitch);
        camera.setYRot(camYaw);
        camera.xRotO = camPitch;
        camera.yRotO = camYaw;
    }

    /**
     * Pins view, head and body to the starting yaw with level pitch, so mouse input cannot turn
     * the player model during the cinematic.
     */
    private static void lockPlayerFacing(Minecraft mc) {
        LocalPlayer p = mc.player;
        if (p == null) {
            return;
        }
        p.setYRot(originYaw);
        p.setXRot(0);
        p.yRotO = originYaw;
        p.xRotO = 0;
        p.setYHeadRot(originYaw);
        p.yHeadRotO = originYaw;
        p.yBodyRot = originYaw;
        p.yBodyRotO = originYaw;
    }

    // ---- events ----

    @SubscribeEvent
    public static void onRenderFrame(RenderFrameEvent.Pre e) {
        if (phase != Phase.CINEMATIC) {
            return;
        }
        Minecraft mc = Minecraft.getInstance();
        // If the player or the stand is lost, the session ends without restoring the camera.
        if (mc.player == null || camera == null) {
            reset(false);
            return;
        }
        lockPlayerFacing(mc);

        long now = Util.getNanos();
        // 50,000,000 ns is one tick at 20 ticks per second, so a 16.7 ms frame advances about 0.33
        // ticks.
        float dt = (now - lastNanos) / 50_000_000f; // 20 ticks per second
        lastNanos = now;
        // While paused, the clock reference still moves forward but time and holdTime stay frozen,
        // so unpausing does not cause a jump.
        if (!mc.isPaused()) {
            dt = Math.min(dt, 2f); // a long frame advances at most two ticks
            time += dt;
            // Space is read directly from the window, independent of key bindings.
            boolean spaceDown = skipHoldTicks > 0
                    && InputConstants.isKeyDown(mc.getWindow().getWindow(), InputConstants.KEY_SPACE);
            holdTime = spaceDown ? holdTime + dt : 0;
        }

        // The final pose is placed before selection opens, so the camera rests at the path's end
        // behind the screens.
        if (time >= preset.totalTicks() || (skipHoldTicks > 0 && holdTime >= skipHoldTicks)) {
            place(preset.sample(preset.totalTicks()));
            openSelection();
            return;
        }
        place(preset.sample(time));
    }

    @SubscribeEvent
    public static void onCameraAngles(ViewportEvent.ComputeCameraAngles e) {
        if (phase == Phase.NONE || camera == null) {
            return;
        }
        // The player's facing is pinned only during the flight; in NAME and SELECT the view still
        // uses the stored angles.
        if (phase == Phase.CINEMATIC) {
            lockPlayerFacing(Minecraft.getInstance());
        }
        e.setYaw(camYaw);
        e.setPitch(camPitch);
        e.setRoll(0);
    }

    @SubscribeEvent
    public static void onMovementInput(MovementInputUpdateEvent e) {
        if (phase == Phase.NONE) {
            return;
        }
        Input in = e.getInput();
        // Runs in every active phase, including the name and selection screens, so the player
        // cannot walk, jump or sneak.
        in.forwardImpulse = 0;
        in.leftImpulse = 0;
        in.jumping = false;
        in.shiftKeyDown = false;
    }

    @SubscribeEvent
    public static void onRenderHand(RenderHandEvent e) {
        if (phase != Phase.NONE) {
            e.setCanceled(true);
        }
    }

    @SubscribeEvent
    public static void onRenderPlayer(RenderPlayerEvent.Pre e) {
        // Only the local player's model is affected; other players render normally.
        if (phase == Phase.NONE || e.getEntity() != Minecraft.getInstance().player) {
            return;
        }
        // Visible from the preset's reveal point, but only if the path is clear enough that the
        // close-up can exist at all.
        boolean show = phase == Phase.CINEMATIC
                && pathScale >= 0.5
                && time >= preset.playerVisibleFrom();
        if (!show) {
            e.setCanceled(true);
        }
    }

    @SubscribeEvent
    public static void onNameTag(RenderNameTagEvent e) {
        // The entity held in PlayerPreview.current never shows a name tag, whatever the phase.
        if (e.getEntity() == PlayerPreview.current) {
            e.setCanRender(TriState.FALSE);
        }
    }

    @SubscribeEvent
    public static void onGuiLayerPre(RenderGuiLayerEvent.Pre e) {
        // Every layer except the intro overlay is cancelled while a session is active.
        if (phase != Phase.NONE && !e.getName().equals(OVERLAY_ID)) {
            e.setCanceled(true);
        }
    }

    @SubscribeEvent
    public static void onLoggingOut(ClientPlayerNetworkEvent.LoggingOut e) {
        // The player is leaving, so the camera is not handed back.
        reset(false);
    }

    // ---- overlay ----

    public static void renderOverlay(GuiGraphics g) {
        // The letterbox bars are drawn in every active phase; the fade, text lines and skip hint
        // are drawn only during the flight.
        if (phase == Phase.NONE) {
            return;
        }
        Minecraft mc = Minecraft.getInstance();
        int w = g.guiWidth();
        int h = g.guiHeight();
        // Each bar is 12% of the screen height, so a 240-pixel-high screen gets 28-pixel bars.
        int bar = (int) (h * 0.12f);
        g.fill(0, 0, w, bar, 0xFF000000);
        g.fill(0, h - bar, w, h, 0xFF000000);

        if (phase != Phase.CINEMATIC) {
            return;
        }

        // Fades out from black. With fadeInTicks 60 at time 30, fade is 0.5 and alpha is 127. The
        // Math.max avoids dividing by zero.
        float fade = Mth.clamp(1f - time / Math.max(1, preset.fadeInTicks()), 0f, 1f);
        if (fade > 0f) {
            g.fill(0, 0, w, h, ((int) (fade * 255f)) << 24);
        }

        for (CinematicPreset.Line line : preset.lines()) {
            // Each line fades in over 10 ticks after its start and out over 10 ticks before its
            // end. For start 90, time 95 gives 0.5.
            float a = Math.min(Mth.clamp((time - line.start()) / 10f, 0f, 1f),
                    Mth.clamp((line.end() - time) / 10f, 0f, 1f));
            int alpha = (int) (a * 255f);
            // Lines with alpha of 8 or below are not drawn at all.
            if (alpha > 8) {
                g.drawCenteredString(mc.font, Component.translatable(line.text(), playerName),
                        w / 2, h - bar - 30, (alpha << 24) | 0xFFFFFF);
            }
        }

        // The hint appears after the first 20 ticks of playback.
        if (skipHoldTicks > 0 && time > 20) {
            g.drawCenteredString(mc.font, Component.translatable("intro.introjourney.skip"),
                    w / 2, bar + 8, 0x99FFFFFF);
            if (holdTime > 0) {
                int barW = 80;
                int x0 = w / 2 - barW / 2;
                // The bar fills in proportion to the hold; with skipHoldTicks 40, holding for 20
                // ticks fills 40 of 80 pixels.
                g.fill(x0, bar + 22, x0 + (int) (barW * Math.min(1f, holdTime / skipHoldTicks)), bar + 25, 0xCCFFFFFF);
            }
        }
    }
}
