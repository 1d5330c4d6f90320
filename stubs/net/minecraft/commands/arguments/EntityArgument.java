// Stand-in for Minecraft's EntityArgument: an argument naming an online player.
package net.minecraft.commands.arguments;

import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.arguments.selector.EntitySelector;
import net.minecraft.server.level.ServerPlayer;

public class EntityArgument implements ArgumentType<EntitySelector> {
    public static EntityArgument player() { return new EntityArgument(); }
    /**
     * The token is a plain name; no @ selectors.
     */
    public EntitySelector parse(String token) { return new EntitySelector(token); }
    public static ServerPlayer getPlayer(CommandContext<CommandSourceStack> ctx, String name) throws CommandSyntaxException {
        ServerPlayer p = ctx.getSource().getServer().getPlayerByName(ctx.getArgument(name, EntitySelector.class).name());
        if (p == null) throw new CommandSyntaxException("No player was found");
        return p;
    }
}
