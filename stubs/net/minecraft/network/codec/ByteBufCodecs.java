// Stand-in for Minecraft's ByteBufCodecs: a length-limited string codec.
package net.minecraft.network.codec;

import net.minecraft.network.FriendlyByteBuf;

public interface ByteBufCodecs {
    static StreamCodec<FriendlyByteBuf, String> stringUtf8(int max) { return StreamCodec.of((b, s) -> b.writeUtf(s, max), b -> b.readUtf(max)); }
}
