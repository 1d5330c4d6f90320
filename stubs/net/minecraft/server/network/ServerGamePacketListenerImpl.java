// Stand-in for Minecraft's ServerGamePacketListenerImpl: a player's server connection.
package net.minecraft.server.network;

import net.minecraft.server.level.ServerPlayer;

public class ServerGamePacketListenerImpl {
    private final ServerPlayer player;
    public ServerGamePacketListenerImpl(ServerPlayer player) { this.player = player; }
    public void teleport(double x, double y, double z, float yaw, float pitch) {
        // The pose is set directly; no teleport packet is sent.
        player.setPos(x, y, z);
        player.setYRot(yaw);
        player.setXRot(pitch);
    }
}
