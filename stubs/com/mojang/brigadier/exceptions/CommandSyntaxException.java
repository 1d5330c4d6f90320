// Stand-in for Brigadier's CommandSyntaxException: a checked command failure.
package com.mojang.brigadier.exceptions;

public class CommandSyntaxException extends Exception {
    public CommandSyntaxException(String message) { super(message); }
}
