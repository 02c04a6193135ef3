package com.mojang.brigadier.exceptions;

/** Stand-in for Brigadier's CommandSyntaxException: a command failed to parse or run, with a message for the user. */
public class CommandSyntaxException extends Exception {
    public CommandSyntaxException(String message) { super(message, null, false, false); }
}
