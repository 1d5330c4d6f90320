// Stand-in for Minecraft's GameRules: typed world rules by name.
package net.minecraft.world.level;

import java.util.*;
import java.util.function.Supplier;
import java.util.stream.Collectors;
import net.minecraft.server.MinecraftServer;

public class GameRules {
    /**
     * Only these eight rules exist; Minecraft registers many more.
     */
    private static final List<Key<?>> KEYS = new ArrayList<>();
    static {
        bool("keepInventory", false);
        bool("naturalRegeneration", true);
        bool("doDaylightCycle", true);
        bool("doMobSpawning", true);
        bool("doInsomnia", true);
        integer("randomTickSpeed", 3);
        integer("playersSleepingPercentage", 100);
        integer("spawnRadius", 10);
    }
    private final Map<Key<?>, Value<?>> rules = new LinkedHashMap<>();
    public GameRules() { KEYS.forEach(k -> rules.put(k, k.type.factory.get())); }
    private static void bool(String id, boolean v) { KEYS.add(new Key<>(id, new Type<>(() -> new BooleanValue(v)))); }
    private static void integer(String id, int v) { KEYS.add(new Key<>(id, new Type<>(() -> new IntegerValue(v)))); }
    public static void visitGameRuleTypes(GameRuleTypeVisitor v) { KEYS.forEach(k -> visit(v, k)); }
    private static <T extends Value<T>> void visit(GameRuleTypeVisitor v, Key<T> k) { v.visit(k, k.type); }
    @SuppressWarnings("unchecked")
    public <T extends Value<T>> T getRule(Key<T> key) { return (T) rules.get(key); }
    public String toString() { return rules.entrySet().stream().map(e -> e.getKey().id + "=" + e.getValue()).collect(Collectors.joining(", ")); }
    public static final class Key<T extends Value<T>> {
        private final String id;
        private final Type<T> type;
        Key(String id, Type<T> type) { this.id = id; this.type = type; }
        public String getId() { return id; }
    }
    public static class Type<T extends Value<T>> {
        private final Supplier<T> factory;
        Type(Supplier<T> factory) { this.factory = factory; }
    }
    public abstract static class Value<T extends Value<T>> {
        Object value;
        public String toString() { return String.valueOf(value); }
    }
    public static class BooleanValue extends Value<BooleanValue> {
        BooleanValue(boolean v) { value = v; }
        public boolean get() { return (Boolean) value; }
        /**
         * The server argument is ignored here and in IntegerValue.set, unlike Minecraft, which
         * runs the rule's change callback with it.
         */
        public void set(boolean v, MinecraftServer server) { value = v; }
    }
    public static class IntegerValue extends Value<IntegerValue> {
        IntegerValue(int v) { value = v; }
        public int get() { return (Integer) value; }
        public void set(int v, MinecraftServer server) { value = v; }
    }
    public interface GameRuleTypeVisitor {
        default <T extends Value<T>> void visit(Key<T> key, Type<T> type) {}
    }
}
