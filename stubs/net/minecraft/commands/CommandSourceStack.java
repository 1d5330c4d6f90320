// Stand-in for Minecraft's CommandSourceStack: who runs a command, its permission and output.
package net.minecraft.commands;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.function.*;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

public class CommandSourceStack {
    private final MinecraftServer server;
    private final ServerPlayer player;
    private final int permission;
    private final Consumer<Component> output;
    private boolean silent;
    public CommandSourceStack(MinecraftServer server, ServerPlayer player, int permission, Consumer<Component> output) {
        this.server = server;
        this.player = player;
        this.permission = permission;
        this.output = output;
    }
    public boolean hasPermission(int level) { return permission >= level; }
    public ServerPlayer getPlayerOrException() throws CommandSyntaxException {
        if (player == null) throw new CommandSyntaxException("A player is required to run this command here");
        return player;
    }
    public MinecraftServer getServer() { return server; }
    public CommandSourceStack withPermission(int level) {
        CommandSourceStack s = new CommandSourceStack(server, player, level, output);
        s.silent = silent;
        return s;
    }
    public CommandSourceStack withSuppressedOutput() {
        CommandSourceStack s = withPermission(permission);
        s.silent = true;
        return s;
    }
    /**
     * broadcastToOps is ignored here and the message goes only to this source's output; Minecraft
     * also relays it to other operators when set.
     */
    public void sendSuccess(Supplier<Component> message, boolean broadcastToOps) { send(message.get()); }
    public void sendFailure(Component message) { send(message); }
    private void send(Component c) { if (!silent && output != null) output.accept(c); }
}
