// Stand-in for Brigadier's CommandContext: source and parsed arguments.
package com.mojang.brigadier.context;

import java.util.Map;

public class CommandContext<S> {
    private final S source;
    private final Map<String, Object> args;
    public CommandContext(S source, Map<String, Object> args) { this.source = source; this.args = args; }
    public S getSource() { return source; }
    public <V> V getArgument(String name, Class<V> type) {
        // Unlike Brigadier, primitive classes like int.class always throw here.
        if (!type.isInstance(args.get(name))) throw new IllegalArgumentException("No " + type.getSimpleName() + " argument " + name);
        return type.cast(args.get(name));
    }
}
