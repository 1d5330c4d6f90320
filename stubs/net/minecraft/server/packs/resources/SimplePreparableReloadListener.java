// Stand-in for Minecraft's SimplePreparableReloadListener: applies what a reload read.
package net.minecraft.server.packs.resources;

import net.minecraft.util.profiling.ProfilerFiller;

public abstract class SimplePreparableReloadListener<T> implements PreparableReloadListener {
    protected abstract void apply(T prepared, ResourceManager rm, ProfilerFiller profiler);
}
