// Stand-in for Minecraft's MappedRegistry: the in-memory registry.
package net.minecraft.core;

import java.util.*;
import net.minecraft.resources.ResourceLocation;

public class MappedRegistry<T> implements DefaultedRegistry<T> {
    private final ResourceLocation defaultKey;
    private final Map<ResourceLocation, Holder.Reference<T>> byId = new LinkedHashMap<>();
    private final Map<T, ResourceLocation> keys = new IdentityHashMap<>();
    public MappedRegistry(ResourceLocation defaultKey) { this.defaultKey = defaultKey; }
    public Holder.Reference<T> register(ResourceLocation id, T value) {
        if (byId.containsKey(id)) throw new IllegalStateException("Duplicate id " + id);
        keys.put(value, id);
        return byId.computeIfAbsent(id, k -> new Holder.Reference<>(value));
    }
    public T get(ResourceLocation id) { return getHolder(id).map(Holder::value).orElse(null); }
    /**
     * Unknown values get the default key, like DefaultedMappedRegistry; get still returns null for
     * unknown ids, unlike it.
     */
    public ResourceLocation getKey(T value) { return keys.getOrDefault(value, defaultKey); }
    public Set<ResourceLocation> keySet() { return Collections.unmodifiableSet(byId.keySet()); }
    public Optional<Holder.Reference<T>> getHolder(ResourceLocation id) { return Optional.ofNullable(byId.get(id)); }
}
