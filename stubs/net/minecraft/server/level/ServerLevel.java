// Stand-in for Minecraft's ServerLevel: the overworld with its saved data; spawns post EntityJoinLevelEvent.
package net.minecraft.server.level;

import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.DimensionDataStorage;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.EntityJoinLevelEvent;

public class ServerLevel extends Level {
    private final MinecraftServer server;
    private final DimensionDataStorage dataStorage;
    public ServerLevel(MinecraftServer server) {
        super(false);
        this.server = server;
        dataStorage = new DimensionDataStorage(server.storage);
    }
    public MinecraftServer getServer() { return server; }
    public DimensionDataStorage getDataStorage() { return dataStorage; }
    public boolean addFreshEntity(Entity e) {
        // This only posts EntityJoinLevelEvent and lists the entity; there is no chunk placement
        // or tracking as in Minecraft.
        if (NeoForge.EVENT_BUS.post(new EntityJoinLevelEvent(e, this)).isCanceled()) return false;
        entities.add(e);
        return true;
    }
}
