// Stand-in for the game's world save folder (host), kept in memory.
package net.minecraft.world.level.storage;

import java.util.*;
import net.minecraft.nbt.CompoundTag;

public class LevelStorage {
    public final Map<String, CompoundTag> data = new HashMap<>();
    public final Map<UUID, CompoundTag> players = new HashMap<>();
}
