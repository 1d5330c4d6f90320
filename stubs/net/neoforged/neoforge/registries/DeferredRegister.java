// Stand-in for NeoForge's net.neoforged.neoforge.registries.DeferredRegister: entries registered when the mods load.
package net.neoforged.neoforge.registries;

import java.util.*;
import java.util.function.Supplier;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.bus.api.IEventBus;

public class DeferredRegister<T> {
    private static final List<DeferredRegister<?>> PENDING = new ArrayList<>();
    private final List<DeferredHolder<?, ?>> entries = new ArrayList<>();
    private final Registry<T> registry;
    private final String namespace;

    private DeferredRegister(Registry<T> registry, String namespace) {
        this.registry = registry;
        this.namespace = namespace;
    }

    public static <T> DeferredRegister<T> create(Registry<T> registry, String namespace) { return new DeferredRegister<>(registry, namespace); }

    public <I extends T> DeferredHolder<T, I> register(String name, Supplier<? extends I> factory) {
        DeferredHolder<T, I> h = new DeferredHolder<>(registry, ResourceLocation.fromNamespaceAndPath(namespace, name), factory);
        entries.add(h);
        return h;
    }

    /**
     * The bus is ignored; entries resolve only when resolveAll runs, not on NeoForge's
     * RegisterEvent.
     */
    public void register(IEventBus bus) { PENDING.add(this); }

    // Host: ModLoader calls this once the mods are constructed.
    public static void resolveAll() {
        PENDING.forEach(r -> r.entries.forEach(DeferredHolder::resolve));
        PENDING.clear();
    }
}
