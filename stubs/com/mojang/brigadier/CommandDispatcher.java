// Stand-in for Brigadier's CommandDispatcher: literal/argument node tree run on split input.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class CommandDispatcher<S> {
    private final LiteralArgumentBuilder<S> root = LiteralArgumentBuilder.literal("");
    public void register(LiteralArgumentBuilder<S> command) { root.then(command); }
    public int execute(String input, S source) throws CommandSyntaxException {
        // Unlike Brigadier, no argument here can contain a space.
        return root.run(input.trim().split(" +"), 0, source, new java.util.HashMap<>());
    }
}
