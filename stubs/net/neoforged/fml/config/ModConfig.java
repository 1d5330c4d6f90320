// Stand-in for FML's net.neoforged.fml.config.ModConfig: only its config types.
package net.neoforged.fml.config;

public final class ModConfig {
    public enum Type { COMMON, CLIENT }
}
