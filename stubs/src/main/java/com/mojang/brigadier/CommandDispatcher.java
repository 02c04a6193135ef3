/*
 * Unlike Brigadier, this stub splits words at single spaces, and the first visible child in
 * registration order that accepts a word wins, where Brigadier tries a matching literal before any
 * argument; register stores the builder itself instead of building and merging a node.
 */
package com.mojang.brigadier;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for Brigadier's CommandDispatcher: keeps the registered command trees and runs a line
 * (words separated by spaces) for a source; nodes whose requirement the source fails are invisible to it.
 */
public class CommandDispatcher<S> {
    private final List<ArgumentBuilder<S, ?>> roots = new ArrayList<>();

    public LiteralArgumentBuilder<S> register(LiteralArgumentBuilder<S> command) {
        roots.add(command);
        return command;
    }

    public int execute(String input, S source) throws CommandSyntaxException {
        List<ArgumentBuilder<S, ?>> children = roots;
        ArgumentBuilder<S, ?> node = null;
        Map<String, Object> arguments = new HashMap<>();
        for (String word : input.split(" ", -1)) {
            ArgumentBuilder<S, ?> next = null;
            CommandSyntaxException failure = null;
            for (ArgumentBuilder<S, ?> child : children) {
                if (!child.getRequirement().test(source)) continue;
                if (child instanceof LiteralArgumentBuilder<?> literal && literal.getLiteral().equals(word)) {
                    next = child;
                } else if (child instanceof RequiredArgumentBuilder<?, ?> argument) {
                    try {
                        arguments.put(argument.getName(), argument.getType().parse(word));
                        next = child;
                    } catch (CommandSyntaxException e) {
                        failure = e;
                    }
                }
                if (next != null) break;
            }
            if (next == null) {
                if (failure != null) throw failure;
                throw new CommandSyntaxException(node == null ? "Unknown or incomplete command, see below for error" : "Incorrect argument for command");
            }
            node = next;
            children = node.getArguments();
        }
        if (node.getCommand() == null) throw new CommandSyntaxException("Unknown or incomplete command, see below for error");
        return node.getCommand().run(new CommandContext<>(source, arguments));
    }
}
