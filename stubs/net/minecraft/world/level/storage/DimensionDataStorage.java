// Stand-in for Minecraft's DimensionDataStorage: saved data by name, loaded from and saved to the storage.
package net.minecraft.world.level.storage;

import java.util.*;
import java.util.function.BiConsumer;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.saveddata.SavedData;

public class DimensionDataStorage {
    private final LevelStorage storage;
    private final Map<String, SavedData> loaded = new LinkedHashMap<>();
    public DimensionDataStorage(LevelStorage storage) { this.storage = storage; }
    @SuppressWarnings("unchecked")
    public <T extends SavedData> T computeIfAbsent(SavedData.Factory<T> f, String name) {
        // Registries are passed as null here and in save; Minecraft passes the level's registry
        // lookup.
        return (T) loaded.computeIfAbsent(name, n -> storage.data.containsKey(n) ? f.deserializer().apply(storage.data.get(n).copy(), null) : f.constructor().get());
    }
    public void forEach(BiConsumer<String, SavedData> action) { loaded.forEach(action); }
    public void save() {
        loaded.forEach((n, d) -> {
            if (d.isDirty()) storage.data.put(n, d.save(new CompoundTag(), null));
            d.setDirty(false);
        });
    }
}
