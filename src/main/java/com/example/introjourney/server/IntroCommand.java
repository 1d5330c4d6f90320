/*
 * Registers the /introjourney command for sources with permission level 2. "replay" clears a
 * player's intro state and starts the intro again, and "resetworld" clears the saved world tier.
 * Both branches return 1 and send their feedback message with broadcast enabled.
 */
package com.example.introjourney.server;

import com.example.introjourney.PlayerIntroData;
import com.example.introjourney.WorldDifficultyData;
import com.mojang.brigadier.CommandDispatcher;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

/** Operator commands: replay the intro and reset the world's chosen tier. */
public final class IntroCommand {

    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(Commands.literal("introjourney")
                .requires(src -> src.hasPermission(2))
                .then(Commands.literal("replay")
                        .executes(ctx -> replay(ctx.getSource(), ctx.getSource().getPlayerOrException()))
                        .then(Commands.argument("target", EntityArgument.player())
                                .executes(ctx -> replay(ctx.getSource(),
                                        EntityArgument.getPlayer(ctx, "target")))))
                .then(Commands.literal("resetworld")
                        .executes(ctx -> {
                            // Once cleared, the next intro that begins can apply the predefined
                            // tier again or ask the player to pick one.
                            WorldDifficultyData.clear(ctx.getSource().getServer());
                            ctx.getSource().sendSuccess(() -> Component.literal(
                                    "Intro Journey: world tier cleared (gamerules it applied are unchanged)."),
                                    true);
                            return 1;
                        })));
    }

    private static int replay(CommandSourceStack src, ServerPlayer target) {
        PlayerIntroData.clear(target);
        // Completion is cleared first, and force true makes begin run even when the intro is
        // disabled in config.
        IntroServerEvents.begin(target, true);
        src.sendSuccess(() -> Component.literal("Replaying intro for " + target.getGameProfile().getName()), true);
        return 1;
    }

    private IntroCommand() {}
}
