// Stand-in for Minecraft's EntitySelector: a parsed player name.
package net.minecraft.commands.arguments.selector;

public record EntitySelector(String name) {}
