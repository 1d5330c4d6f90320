// Stand-in for Minecraft's net.minecraft.client.Minecraft: the one local client, driven by the host (frames, ticks, input).
package net.minecraft.client;

import com.mojang.authlib.GameProfile;
import com.mojang.blaze3d.platform.InputConstants;
import com.mojang.blaze3d.platform.Window;
import java.nio.file.Path;
import java.util.*;
import net.minecraft.Util;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.LayeredDraw;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.locale.Language;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.packs.resources.PathResourceManager;
import net.minecraft.server.packs.resources.PreparableReloadListener;
import net.minecraft.world.entity.Entity;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.client.event.*;
import net.neoforged.neoforge.common.NeoForge;

public class Minecraft {
    /**
     * Fixed GUI size, where real Minecraft scales it from the window.
     */
    public static final int WIDTH = 427, HEIGHT = 240;
    private static Minecraft instance;
    private static final DeltaTracker DELTA = new DeltaTracker() {};
    public ClientLevel level;
    public LocalPlayer player;
    public final Options options = new Options();
    public final Font font = new Font();
    public Screen screen;
    public MinecraftServer server;
    public Entity cameraEntity;
    public ViewportEvent.ComputeCameraAngles view;
    public final Map<ResourceLocation, LayeredDraw.Layer> layers = new LinkedHashMap<>();
    public final List<PreparableReloadListener> reloadListeners = new ArrayList<>();
    public final Set<Integer> heldKeys = new HashSet<>();
    private final Window window = new Window();
    private double mouseX = -1, mouseY = -1;

    private Minecraft() {
        // Only two placeholder layers exist, each drawing its bracketed name, unlike Minecraft's
        // full HUD.
        for (String n : List.of("hotbar", "chat")) layers.put(ResourceLocation.fromNamespaceAndPath("minecraft", n),
                (g, d) -> g.drawString(font, Component.literal("[" + n + "]"), 0, 0, 0xFFFFFFFF, false));
    }

    public static Minecraft getInstance() { return instance == null ? instance = new Minecraft() : instance; }

    public void setScreen(Screen s) {
        if (screen != null) screen.removed();
        screen = s;
        if (s != null) s.init(this, WIDTH, HEIGHT);
    }

    public void setCameraEntity(Entity e) { cameraEntity = e; }
    public boolean isPaused() { return screen != null && screen.isPauseScreen(); }
    public Window getWindow() { return window; }

    public ServerPlayer joinWorld(MinecraftServer s, GameProfile profile, int opLevel) {
        server = s;
        level = new ClientLevel();
        player = new LocalPlayer(level, profile);
        player.setPos(s.getSpawnPos());
        cameraEntity = player;
        return s.join(profile, opLevel);
    }

    public void reloadResources(List<Path> roots) {
        Language.load(roots);
        PathResourceManager rm = new PathResourceManager("assets", roots);
        reloadListeners.forEach(l -> l.onReload(rm));
    }

    public GuiGraphics frame() {
        // Each frame moves the stub clock 50 ms, where real Minecraft reads the system clock.
        Util.advance(50);
        IEventBus bus = NeoForge.EVENT_BUS;
        GuiGraphics g = new GuiGraphics(WIDTH, HEIGHT);
        bus.post(new RenderFrameEvent.Pre());
        if (cameraEntity != null) view = bus.post(new ViewportEvent.ComputeCameraAngles(cameraEntity.getYRot(), cameraEntity.getXRot()));
        layers.forEach((id, l) -> { if (!bus.post(new RenderGuiLayerEvent.Pre(id)).isCanceled()) l.render(g, DELTA); });
        if (player != null) {
            if (!bus.post(new RenderHandEvent()).isCanceled()) g.drawn.add("[hand]");
            if (cameraEntity != player && !bus.post(new RenderPlayerEvent.Pre(player)).isCanceled())
                g.drawn.add("[player " + player.getGameProfile().getName() + "]");
        }
        if (screen != null) screen.render(g, (int) mouseX, (int) mouseY, 0);
        return g;
    }

    public void tick() {
        if (player == null) return;
        // Reads fixed raw key codes, not rebindable key mappings as Minecraft does.
        player.input.forwardImpulse = key(87) - key(83);
        player.input.leftImpulse = key(65) - key(68);
        player.input.jumping = heldKeys.contains(InputConstants.KEY_SPACE);
        player.input.shiftKeyDown = heldKeys.contains(340);
        NeoForge.EVENT_BUS.post(new MovementInputUpdateEvent(player, player.input));
    }

    private int key(int k) { return heldKeys.contains(k) ? 1 : 0; }

    public void keyPress(int key) { if (screen != null) screen.keyPressed(key, 0, 0); }
    public void typeChar(char c) { if (screen != null) screen.charTyped(c, 0); }

    /**
     * Press and release arrive together with button 0, and the pointer moves only on clicks,
     * unlike Minecraft.
     */
    public void click(double x, double y) {
        mouseX = x; mouseY = y;
        if (screen != null) screen.mouseClicked(x, y, 0);
        if (screen != null) screen.mouseReleased(x, y, 0);
    }

    public void scroll(double amount) { if (screen != null) screen.mouseScrolled(mouseX, mouseY, 0, amount); }

    public void leaveWorld() {
        NeoForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.LoggingOut());
        setScreen(null);
        level = null;
        player = null;
        cameraEntity = null;
    }
}
