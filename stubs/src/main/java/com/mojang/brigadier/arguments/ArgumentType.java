package com.mojang.brigadier.arguments;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

/** Stand-in for Brigadier's ArgumentType: parses one space-separated word of a command line. */
public interface ArgumentType<T> {
    T parse(String word) throws CommandSyntaxException;
}
