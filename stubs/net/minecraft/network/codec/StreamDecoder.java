// Stand-in for Minecraft's StreamDecoder: reads a value.
package net.minecraft.network.codec;

public interface StreamDecoder<I, T> {
    T decode(I buf);
}
