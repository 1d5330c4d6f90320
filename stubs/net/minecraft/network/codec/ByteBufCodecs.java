// Stand-in for Minecraft's ByteBufCodecs: the length-limited UTF-8 string codec.
package net.minecraft.network.codec;

import net.minecraft.network.FriendlyByteBuf;

public interface ByteBufCodecs {
    static StreamCodec<FriendlyByteBuf, String> stringUtf8(int max) { return StreamCodec.of((b, s) -> b.writeUtf(s, max), b -> b.readUtf(max)); }
}
