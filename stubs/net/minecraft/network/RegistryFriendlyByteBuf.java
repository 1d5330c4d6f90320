// Stand-in for Minecraft's RegistryFriendlyByteBuf: the play buffer.
package net.minecraft.network;

public class RegistryFriendlyByteBuf extends FriendlyByteBuf {
    public RegistryFriendlyByteBuf(io.netty.buffer.ByteBuf buf) { super(buf); }
}
