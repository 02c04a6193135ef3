package com.zenbetra.command;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.zenbetra.roster.ChudRosterService;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

/** {@code /chudproficiency <level> <xp>}: sets the executing player's roster proficiency by hand (operators only). */
public final class ChudProficiencyCommand {

    private ChudProficiencyCommand() {
    }

    public static void register() {
        // Permission level 2 is the operator level; sources below it do not see the command.
        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> dispatcher.register(
            class_2170.method_9247("chudproficiency")
                .requires(source -> source.method_9259(2))
                .then(class_2170.method_9244("level", IntegerArgumentType.integer(1))
                    .then(class_2170.method_9244("xp", IntegerArgumentType.integer(0))
                        .executes(ChudProficiencyCommand::run)))));
    }

    private static int run(CommandContext<class_2168> context) throws CommandSyntaxException {
        // getPlayerOrThrow: a source that is not a player fails with the game's usual error.
        class_3222 player = context.getSource().method_9207();
        int level = IntegerArgumentType.getInteger(context, "level");
        int xp = IntegerArgumentType.getInteger(context, "xp");
        ChudRosterService.setProficiency(player, level, xp);
        context.getSource().method_9226(
            () -> class_2561.method_43470("Chud proficiency set to level " + level + " with " + xp + " XP"), false);
        return Command.SINGLE_SUCCESS;
    }
}
