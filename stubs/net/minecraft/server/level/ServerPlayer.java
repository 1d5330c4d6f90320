// Stand-in for Minecraft's ServerPlayer: a connected player with an op level and chat.
package net.minecraft.server.level;

import com.mojang.authlib.GameProfile;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    public ServerGamePacketListenerImpl connection = new ServerGamePacketListenerImpl(this);
    private final MinecraftServer server;
    private final int opLevel;
    public ServerPlayer(MinecraftServer server, ServerLevel level, GameProfile profile, int opLevel) {
        super(level, profile);
        this.server = server;
        this.opLevel = opLevel;
    }
    public int getPermissionLevel() { return opLevel; }
    public CommandSourceStack createCommandSourceStack() {
        return new CommandSourceStack(server, this, opLevel, this::sendSystemMessage);
    }
    /**
     * Chat is added to the server's messages list instead of being sent to the client as a packet.
     */
    public void sendSystemMessage(Component c) { server.messages.add("[chat " + getGameProfile().getName() + "] " + c.getString()); }
}
