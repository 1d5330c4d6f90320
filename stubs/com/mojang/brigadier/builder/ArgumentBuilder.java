// Stand-in for Brigadier's ArgumentBuilder: a node with requirement, children, command.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.*;
import java.util.function.Predicate;

public abstract class ArgumentBuilder<S, T extends ArgumentBuilder<S, T>> {
    final String name;
    private final List<ArgumentBuilder<S, ?>> children = new ArrayList<>();
    private Predicate<S> requirement = s -> true;
    private Command<S> command;
    ArgumentBuilder(String name) { this.name = name; }
    abstract Object match(String token) throws CommandSyntaxException;
    private T self() { return (T) this; }
    public T requires(Predicate<S> p) { requirement = p; return self(); }
    public T then(ArgumentBuilder<S, ?> child) { children.add(child); return self(); }
    public T executes(Command<S> c) { command = c; return self(); }
    /**
     * This stub parses and runs in one pass, taking the first child whose requirement passes and
     * whose token matches; Brigadier parses with CommandDispatcher before executing.
     */
    public int run(String[] tokens, int i, S source, Map<String, Object> args) throws CommandSyntaxException {
        CommandSyntaxException err = new CommandSyntaxException("Unknown or incomplete command");
        if (i == tokens.length && command != null) return command.run(new CommandContext<>(source, args));
        if (i < tokens.length) for (ArgumentBuilder<S, ?> c : children) {
            Object v = null;
            try { if (c.requirement.test(source)) v = c.match(tokens[i]); } catch (CommandSyntaxException e) { err = e; }
            if (v != null) { args.put(c.name, v); return c.run(tokens, i + 1, source, args); }
        }
        throw err;
    }
}
