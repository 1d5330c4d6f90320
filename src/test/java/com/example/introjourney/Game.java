package com.example.introjourney;

import static com.mojang.blaze3d.platform.InputConstants.KEY_RETURN;
import static com.mojang.blaze3d.platform.InputConstants.KEY_SPACE;

import com.mojang.authlib.GameProfile;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.storage.LevelStorage;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModLoader;
import net.neoforged.neoforge.common.ModConfigSpec;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

/** The stand-in game as a test drives it: the mod loaded once by the loader, then a server on a world with the local client. */
final class Game implements AutoCloseable {
    static final Path GAME_DIR = Path.of("target", "test-game");

    /** The admin's config files, in place before the game loads the mod: skipHoldTicks 20, an out-of-range row count, the simple preset. */
    static {
        try {
            Path config = Files.createDirectories(GAME_DIR.resolve("config"));
            Files.writeString(config.resolve("introjourney-common.toml"), "[cinematic]\nskipHoldTicks = 20\n[ui]\nmaxVisibleEntries = 99\n");
            Files.writeString(config.resolve("introjourney-client.toml"), "cinematicPreset = \"introjourney:simple\"\n");
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        ModLoader.load(Dist.CLIENT, GAME_DIR);
    }

    /** What the local client received from the server, in order, since the last Game started. */
    static final List<CustomPacketPayload> RECEIVED = new ArrayList<>();

    static {
        PayloadRegistrar.TO_CLIENT.replaceAll((t, e) -> new PayloadRegistrar.Entry(e.codec(), (p, c) -> {
            RECEIVED.add((CustomPacketPayload) p);
            e.handler().handle((CustomPacketPayload) p, c);
        }));
    }

    private final Map<ModConfigSpec.ConfigValue<?>, Object> changed = new HashMap<>();

    final Minecraft mc = Minecraft.getInstance();
    final LevelStorage world;
    final MinecraftServer server;
    ServerPlayer player;

    /** Starts a server on the given world with the mod's own packs plus the named test packs (src/test/resources/packs/NAME). */
    Game(LevelStorage world, String... packs) {
        this.world = world;
        List<Path> roots = new ArrayList<>(ModLoader.modRoots());
        for (String p : packs) roots.add(Path.of("src", "test", "resources", "packs", p));
        server = new MinecraftServer(world, roots);
        RECEIVED.clear();
        server.start();
        mc.reloadResources(roots);
    }

    Game(String... packs) {
        this(new LevelStorage(), packs);
    }

    /** The local client joins as an operator named Dev. */
    ServerPlayer join() {
        player = mc.joinWorld(server, new GameProfile(UUID.nameUUIDFromBytes("Dev".getBytes(StandardCharsets.UTF_8)), "Dev"), 4);
        return player;
    }

    /** Joins, confirms the name and holds Space through the cinematic; returns the selection's frame once faded in. */
    String toSelection() {
        join();
        mc.keyPress(KEY_RETURN);
        mc.heldKeys.add(KEY_SPACE);
        frames(20);
        mc.heldKeys.remove(KEY_SPACE);
        return frames(20);
    }

    /** Runs n ticks and frames; returns what the last frame drew, one line per string. */
    String frames(int n) {
        List<String> drawn = List.of();
        for (int i = 0; i < n; i++) {
            server.tick();
            mc.tick();
            drawn = mc.frame().drawn;
        }
        return String.join("\n", drawn);
    }

    /** Sets a config value for this test only; close() puts it back. */
    <T> void set(ModConfigSpec.ConfigValue<T> value, T v) {
        changed.putIfAbsent(value, value.get());
        value.set(v);
    }

    /** The last payload of this type the local client received, or null. */
    <T> T last(Class<T> type) {
        for (int i = RECEIVED.size() - 1; i >= 0; i--) if (type.isInstance(RECEIVED.get(i))) return type.cast(RECEIVED.get(i));
        return null;
    }

    /** Runs a command line as the local player. */
    void command(String line) {
        server.getCommands().performPrefixedCommand(player.createCommandSourceStack(), line);
    }

    void type(String text) {
        text.chars().forEach(c -> mc.typeChar((char) c));
    }

    @Override
    public void close() {
        if (mc.player != null) mc.leaveWorld();
        mc.heldKeys.clear();
        for (ServerPlayer p : List.copyOf(server.getPlayers())) server.leave(p);
        server.stop();
        changed.forEach(Game::restore);
    }

    @SuppressWarnings("unchecked")
    private static <T> void restore(ModConfigSpec.ConfigValue<T> value, Object old) {
        value.set((T) old);
    }
}
