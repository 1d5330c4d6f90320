// Stand-in for NeoForge's net.neoforged.neoforge.common.ModConfigSpec: typed config values read from a TOML file.
package net.neoforged.neoforge.common;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlParser;
import java.nio.file.*;
import java.util.*;
import java.util.function.*;
import net.neoforged.fml.config.IConfigSpec;
import org.slf4j.LoggerFactory;

public class ModConfigSpec implements IConfigSpec {
    private final List<ConfigValue<?>> values;

    private ModConfigSpec(List<ConfigValue<?>> values) { this.values = values; }

    public void load(Path file) {
        // A missing file leaves every value as is; NeoForge would create the file with defaults.
        if (!Files.exists(file)) return;
        Config c;
        try (var r = Files.newBufferedReader(file)) {
            c = new TomlParser().parse(r);
        } catch (Exception e) {
            LoggerFactory.getLogger(ModConfigSpec.class).warn("Cannot read config {}: {}", file, e.toString());
            return;
        }
        for (ConfigValue<?> v : values) {
            Object o;
            try { o = c.get(v.path); } catch (RuntimeException e) { o = e; }
            // Invalid entries only log and keep the current value, whereas NeoForge corrects them
            // to the default; this stub never writes the file back.
            if (o != null && !v.accept(o))
                LoggerFactory.getLogger(ModConfigSpec.class).warn("Config {}: invalid {} = {}, keeping {}", file, v.path, o, v.value);
        }
    }

    public static class Builder {
        private final List<String> at = new ArrayList<>();
        private final List<ConfigValue<?>> values = new ArrayList<>();

        /**
         * Comment lines are dropped here; NeoForge writes them into the config file.
         */
        public Builder comment(String... lines) { return this; }

        public Builder push(String name) { at.add(name); return this; }

        public Builder pop() { at.remove(at.size() - 1); return this; }

        private <V extends ConfigValue<?>> V add(V v) { values.add(v); return v; }

        private String path(String name) { return at.isEmpty() ? name : String.join(".", at) + "." + name; }

        @SuppressWarnings("unchecked")
        public <T> ConfigValue<T> define(String path, T defaultValue) {
            return add(new ConfigValue<>(path(path), defaultValue, o -> defaultValue.getClass().isInstance(o) ? (T) o : null));
        }

        public BooleanValue define(String path, boolean defaultValue) { return add(new BooleanValue(path(path), defaultValue)); }

        public IntValue defineInRange(String path, int defaultValue, int min, int max) { return add(new IntValue(path(path), defaultValue, min, max)); }

        @SuppressWarnings("unchecked")
        public <T> ConfigValue<List<? extends T>> defineList(String path, List<? extends T> defaultValue, Predicate<Object> elementValidator) {
            return add(new ConfigValue<>(path(path), defaultValue,
                    o -> o instanceof List<?> l && l.stream().allMatch(elementValidator) ? (List<? extends T>) List.copyOf(l) : null));
        }

        public ModConfigSpec build() { return new ModConfigSpec(List.copyOf(values)); }
    }

    public static class ConfigValue<T> implements Supplier<T> {
        private final String path;
        private final Function<Object, T> parse;
        private T value;

        ConfigValue(String path, T d, Function<Object, T> parse) { this.path = path; this.parse = parse; value = d; }

        private boolean accept(Object o) {
            T t = parse.apply(o);
            if (t != null) value = t;
            return t != null;
        }

        public T get() { return value; }

        public void set(T value) { this.value = value; }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(String path, boolean d) { super(path, d, o -> o instanceof Boolean b ? b : null); }
    }

    public static class IntValue extends ConfigValue<Integer> { // TOML gives Integer, or Long past int range
        IntValue(String path, int d, int min, int max) { super(path, d, o -> o instanceof Integer i && i >= min && i <= max ? i : null); }
    }
}
