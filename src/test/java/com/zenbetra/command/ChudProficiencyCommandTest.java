/*
 * Types the command as a player through the server's command manager and checks the roster values,
 * the feedback line and the chud menu's proficiency bar. A second test checks operator gating, the
 * argument bounds and the refusal when the console runs it. Errors are read from the last message
 * sent to the player, or from the console's error list.
 */
package com.zenbetra.command;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;

import com.zenbetra.gui.ChudMenuScreen;
import com.zenbetra.registry.ModItems;
import com.zenbetra.roster.ChudRosterData;
import com.zenbetra.roster.ChudRosterService;

import java.util.List;

import net.fabricmc.loader.launch.Launcher;
import net.minecraft.class_1304;
import net.minecraft.class_1657;
import net.minecraft.class_1767;
import net.minecraft.class_1799;
import net.minecraft.class_332;

import org.junit.jupiter.api.Test;

/** /chudproficiency typed by the player: sets the roster's level and XP for operators only, within the argument bounds. */
class ChudProficiencyCommandTest {
    private static void type(Launcher game, String line) {
        game.server.method_3734().method_44252(game.player.method_5671(), line);
    }

    /**
     * Both success feedback and command errors end up as messages to the server player, so the
     * last one holds the outcome of the most recent command.
     */
    private static String lastMessage(Launcher game) {
        List<class_1657.SentMessage> messages = game.player.messages;
        return messages.get(messages.size() - 1).text().getString();
    }

    @Test
    void anOperatorSetsLevelAndXpAndTheMenuShowsThem() {
        Launcher game = Launcher.start();
        // The player is made an operator here, so the command's level-2 requirement passes.
        game.server.method_3760().method_14582(game.player.method_7334());
        type(game, "/chudproficiency 5 30");
        ChudRosterData roster = ChudRosterService.get(game.player);
        assertEquals(5, roster.level());
        assertEquals(30, roster.xp());
        assertEquals("Chud proficiency set to level 5 with 30 XP", lastMessage(game));

        // The menu's proficiency bar: 30 of the 100 XP level 5 needs fills 30% of the bar.
        class_1799 hat = new class_1799(ModItems.FEDORA.get(class_1767.field_7952));
        // The hat goes on both the server and the client player before the menu key is pressed.
        game.player.method_5673(class_1304.field_6169, hat);
        game.client.field_1724.method_5673(class_1304.field_6169, hat.method_7972());
        // A press and release of the key; two ticks later the open screen must be ChudMenuScreen.
        game.client.field_1774.method_1466(0, 66, 0, 1, 0);
        game.client.field_1774.method_1466(0, 66, 0, 0, 0);
        game.tick(2);
        assertInstanceOf(ChudMenuScreen.class, game.client.field_1755);
        List<class_332.Drawn> fills = game.frame().drawn.stream().filter(d -> d.kind().equals("fill")).toList();
        // The bar is the first fill drawn in the bar colour, and the fill drawn just before it is
        // its well.
        int bar = fills.indexOf(fills.stream().filter(d -> d.color() == 0xFF3FA83F).findFirst().orElseThrow());
        class_332.Drawn well = fills.get(bar - 1);
        // Widths count both end pixels; for example a well from x 10 to 110 is 101 wide, and 101 *
        // 30 / 100 = 30 must equal the bar's x2 - x1.
        assertEquals((well.x2() - well.x1() + 1) * 30 / 100, fills.get(bar).x2() - fills.get(bar).x1());
        game.stop();
    }

    @Test
    void boundsPermissionAndAPlayerSourceAreRequired() {
        Launcher game = Launcher.start();
        // Without operator rights the command is hidden, so the dispatcher reports it as unknown
        // and the level stays at the starting 1.
        type(game, "/chudproficiency 5 30");
        assertEquals("Unknown or incomplete command, see below for error", lastMessage(game), "hidden from a non-operator");
        assertEquals(1, ChudRosterService.get(game.player).level());

        game.server.method_3760().method_14582(game.player.method_7334());
        // Both bounds are checked by the argument parser before run is called, so a rejected line
        // leaves level 1 and XP 0 unchanged.
        type(game, "/chudproficiency 0 10");
        assertEquals("Integer must not be less than 1, found 0", lastMessage(game));
        type(game, "/chudproficiency 3 -1");
        assertEquals("Integer must not be less than 0, found -1", lastMessage(game));
        assertEquals(1, ChudRosterService.get(game.player).level());
        assertEquals(0, ChudRosterService.get(game.player).xp());

        var console = game.server.method_3739();
        // The console is not a player, so run fails when it fetches the player, and the error goes
        // to the console's error list.
        game.server.method_3734().method_44252(console, "chudproficiency 5 30");
        assertEquals("A player is required to run this command here", console.errors().get(0).getString());
        game.stop();
    }
}
