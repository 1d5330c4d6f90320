// Stand-in for Mojang Brigadier's com.mojang.brigadier.builder.ArgumentBuilder: a command node with requirement, children and command.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public abstract class ArgumentBuilder<S, T extends ArgumentBuilder<S, T>> {
    final String name;
    private final List<ArgumentBuilder<S, ?>> children = new ArrayList<>();
    private Predicate<S> requirement = s -> true;
    private Command<S> command;

    ArgumentBuilder(String name) { this.name = name; }

    abstract Object match(String token) throws CommandSyntaxException;

    @SuppressWarnings("unchecked")
    private T self() { return (T) this; }

    public T requires(Predicate<S> p) { requirement = p; return self(); }
    public T then(ArgumentBuilder<S, ?> child) { children.add(child); return self(); }
    public T executes(Command<S> c) { command = c; return self(); }

    public int run(String[] tokens, int i, S source, Map<String, Object> args) throws CommandSyntaxException {
        if (i == tokens.length) {
            if (command == null) throw new CommandSyntaxException("Unknown or incomplete command");
            return command.run(new CommandContext<>(source, args));
        }
        CommandSyntaxException err = null;
        for (ArgumentBuilder<S, ?> c : children) {
            if (!c.requirement.test(source)) continue;
            Object v;
            try { v = c.match(tokens[i]); } catch (CommandSyntaxException e) { err = e; continue; }
            if (v == null) continue;
            args.put(c.name, v);
            return c.run(tokens, i + 1, source, args);
        }
        throw err != null ? err : new CommandSyntaxException("Unknown or incomplete command");
    }
}
