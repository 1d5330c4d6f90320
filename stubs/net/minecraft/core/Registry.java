// Stand-in for Minecraft's Registry: values by id and ids by value.
package net.minecraft.core;

import java.util.*;
import net.minecraft.resources.ResourceLocation;

public interface Registry<T> {
    Holder.Reference<T> register(ResourceLocation id, T value);
    T get(ResourceLocation id);
    ResourceLocation getKey(T value);
    Set<ResourceLocation> keySet();
    Optional<Holder.Reference<T>> getHolder(ResourceLocation id);
    default Optional<T> getOptional(ResourceLocation id) { return Optional.ofNullable(id == null ? null : get(id)); }
}
