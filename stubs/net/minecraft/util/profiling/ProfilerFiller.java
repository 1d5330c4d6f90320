// Stand-in for Minecraft's ProfilerFiller: a profiler (unused).
package net.minecraft.util.profiling;

public interface ProfilerFiller {}
