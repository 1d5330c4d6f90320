// Stand-in for Minecraft's Holder: a handle on a registered value.
package net.minecraft.core;

public interface Holder<T> {
    T value();
    record Reference<T>(T value) implements Holder<T> {}
}
