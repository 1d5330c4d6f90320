// Stand-in for the game's world save folder (host), kept in memory: saved data, players, and level.dat's difficulty, lock and game rules.
package net.minecraft.world.level.storage;

import java.util.*;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.Difficulty;
import net.minecraft.world.level.GameRules;

public class LevelStorage {
    public final Map<String, CompoundTag> data = new HashMap<>();
    public final Map<UUID, CompoundTag> players = new HashMap<>();
    public final GameRules gameRules = new GameRules();
    public Difficulty difficulty = Difficulty.NORMAL;
    public boolean difficultyLocked;
}
