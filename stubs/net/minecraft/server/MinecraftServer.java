// Stand-in for Minecraft's MinecraftServer: overworld, difficulty, rules, commands, packs, players.
package net.minecraft.server;

import com.mojang.authlib.GameProfile;
import java.nio.file.Path;
import java.util.*;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.packs.resources.PathResourceManager;
import net.minecraft.world.Difficulty;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.storage.LevelStorage;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.AddReloadListenerEvent;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

public class MinecraftServer {
    public final List<String> messages = new ArrayList<>();
    public final LevelStorage storage;
    private final List<Path> dataRoots;
    private final ServerLevel overworld;
    private final Commands commands = new Commands();
    private final List<ServerPlayer> players = new ArrayList<>();
    public MinecraftServer(LevelStorage storage, List<Path> dataRoots) {
        this.storage = storage;
        this.dataRoots = dataRoots;
        overworld = new ServerLevel(this);
    }
    public void start() {
        AddReloadListenerEvent e = NeoForge.EVENT_BUS.post(new AddReloadListenerEvent());
        PathResourceManager rm = new PathResourceManager("data", dataRoots);
        e.getListeners().forEach(l -> l.onReload(rm));
        NeoForge.EVENT_BUS.post(new RegisterCommandsEvent(commands.getDispatcher()));
    }
    public void stop() {
        overworld.getDataStorage().save();
        players.forEach(this::savePlayer);
    }
    /**
     * This only posts PlayerTickEvent.Post for each player, with no Pre event and no level or
     * entity ticking as in the real server tick.
     */
    public void tick() { List.copyOf(players).forEach(p -> NeoForge.EVENT_BUS.post(new PlayerTickEvent.Post(p))); }
    public ServerPlayer join(GameProfile profile, int opLevel) {
        ServerPlayer p = new ServerPlayer(this, overworld, profile, opLevel);
        p.setPos(getSpawnPos());
        CompoundTag saved = storage.players.get(profile.getId());
        if (saved != null) p.deserializeAttachments(saved);
        add(p);
        NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(p));
        return p;
    }
    public void leave(ServerPlayer p) {
        NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedOutEvent(p));
        savePlayer(p);
        players.remove(p);
        overworld.entities.remove(p);
    }
    /**
     * Attachments marked copyOnDeath are copied straight across, and neither PlayerEvent.Clone nor
     * PlayerRespawnEvent is posted, both of which the real respawn posts.
     */
    public ServerPlayer respawn(ServerPlayer old) {
        ServerPlayer p = new ServerPlayer(this, overworld, old.getGameProfile(), old.getPermissionLevel());
        p.setPos(getSpawnPos());
        old.attachmentMap().forEach((t, v) -> { if (t.copyOnDeath()) p.attachmentMap().put(t, v); });
        players.remove(old);
        overworld.entities.remove(old);
        add(p);
        return p;
    }
    private void add(ServerPlayer p) {
        players.add(p);
        overworld.addFreshEntity(p);
    }
    private void savePlayer(ServerPlayer p) { storage.players.put(p.getUUID(), p.serializeAttachments()); }
    public List<ServerPlayer> getPlayers() { return players; }
    public ServerPlayer getPlayerByName(String name) { return players.stream().filter(p -> p.getGameProfile().getName().equals(name)).findFirst().orElse(null); }
    public ServerPlayer getPlayer(UUID id) { return players.stream().filter(p -> p.getUUID().equals(id)).findFirst().orElse(null); }
    /**
     * The spawn point is fixed here, unlike Minecraft, which reads the overworld's shared spawn
     * position.
     */
    public Vec3 getSpawnPos() { return new Vec3(0.5, 64, 0.5); }
    public final ServerLevel overworld() { return overworld; }
    public Difficulty getDifficulty() { return storage.difficulty; }
    public void setDifficulty(Difficulty d, boolean forced) { if (forced || !storage.difficultyLocked) storage.difficulty = d; }
    public boolean isDifficultyLocked() { return storage.difficultyLocked; }
    public void setDifficultyLocked(boolean locked) { storage.difficultyLocked = locked; }
    public GameRules getGameRules() { return storage.gameRules; }
    public Commands getCommands() { return commands; }
    public CommandSourceStack createCommandSourceStack() {
        // Console feedback is added to messages with a prefix instead of going to the server log.
        return new CommandSourceStack(this, null, 4, c -> messages.add("[console] " + c.getString()));
    }
}
