// Stand-in for Brigadier's ArgumentType: parses one token.
package com.mojang.brigadier.arguments;

public interface ArgumentType<T> {
    T parse(String token) throws com.mojang.brigadier.exceptions.CommandSyntaxException;
}
