// Stand-in for Minecraft's net.minecraft.network.syncher.SynchedEntityData: an entity's synced values by id.
package net.minecraft.network.syncher;

import java.util.*;

public class SynchedEntityData {
    private final Map<Integer, DataValue<?>> values = new TreeMap<>();

    /**
     * Returns every assigned value, unlike the game, which returns only non-default ones.
     */
    public List<DataValue<?>> getNonDefaultValues() { return values.isEmpty() ? null : new ArrayList<>(values.values()); }
    public void assignValues(List<DataValue<?>> list) { list.forEach(v -> values.put(v.id(), v)); }

    public record DataValue<T>(int id, T value) {}
}
