// Stand-in for NeoForge's net.neoforged.neoforge.registries.DeferredHolder: a registry entry filled in at load.
package net.neoforged.neoforge.registries;

import java.util.Objects;
import java.util.function.Supplier;
import net.minecraft.core.*;
import net.minecraft.resources.ResourceLocation;

public class DeferredHolder<R, T extends R> implements Holder<R>, Supplier<T> {
    private final Registry<R> registry;
    private final ResourceLocation id;
    private final Supplier<? extends T> factory;
    private T value;

    DeferredHolder(Registry<R> registry, ResourceLocation id, Supplier<? extends T> factory) {
        this.registry = registry;
        this.id = id;
        this.factory = factory;
    }

    void resolve() { registry.register(id, value = factory.get()); }

    public T get() { return Objects.requireNonNull(value, () -> "Registry entry not present: " + id); }

    public R value() { return get(); }
}
