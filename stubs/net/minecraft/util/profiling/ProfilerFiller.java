// Stand-in for Minecraft's ProfilerFiller: a profiler handle (the host profiles nothing).
package net.minecraft.util.profiling;

public interface ProfilerFiller {}
