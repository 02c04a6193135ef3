package net.minecraft;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

/** Stand-in for Minecraft 1.21.1's server.command.ServerCommandSource: who runs a command (entity, permission level); keeps its feedback and errors. */
public class class_2168 {
    private final class_1297 entity;
    private final int level;
    private final List<class_2561> feedback = new ArrayList<>();
    private final List<class_2561> errors = new ArrayList<>();

    public class_2168(class_1297 entity, int level) {
        this.entity = entity;
        this.level = level;
    }

    public boolean method_9259(int level) { return this.level >= level; } // hasPermissionLevel

    public class_3222 method_9207() throws CommandSyntaxException { // getPlayerOrThrow
        if (entity instanceof class_3222 player) return player;
        throw new CommandSyntaxException("A player is required to run this command here");
    }

    /** sendFeedback: kept here and, for a player source, sent to that player's chat. */
    public void method_9226(Supplier<class_2561> message, boolean broadcastToOps) {
        class_2561 text = message.get();
        feedback.add(text);
        if (entity instanceof class_3222 player) player.method_7353(text, false);
    }

    public void method_9213(class_2561 message) { // sendError
        errors.add(message);
        if (entity instanceof class_3222 player) player.method_7353(message, false);
    }

    public List<class_2561> feedback() { return feedback; }

    public List<class_2561> errors() { return errors; }
}
