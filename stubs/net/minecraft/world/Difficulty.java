// Stand-in for Minecraft's Difficulty: the vanilla difficulties.
package net.minecraft.world;

import java.util.Locale;
import net.minecraft.network.chat.Component;

public enum Difficulty {
    PEACEFUL, EASY, NORMAL, HARD;
    public String getKey() { return name().toLowerCase(Locale.ROOT); }
    public Component getDisplayName() { return Component.translatable("options.difficulty." + getKey()); }
}
