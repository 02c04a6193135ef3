/*
 * Opens the chud's inventory screen from the menu's side button and checks it from the client
 * side: what it draws, what clicks in the chud's slots and the player's slots do, and when it
 * closes. The last test instead shift-clicks inside the menu's own player slots. `openInventory`
 * wears the fedora, opens the menu and clicks the side button, failing unless the resulting screen
 * is a `ChudInventoryScreen`. `drawnAt` finds where a stack was drawn on the last frame, so clicks
 * land on the slot as rendered rather than on fixed slot coordinates.
 */
package com.zenbetra.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zenbetra.TestChuds;
import com.zenbetra.entity.ChudEntity;

import java.util.List;

import net.fabricmc.loader.launch.Launcher;
import net.minecraft.class_1542;
import net.minecraft.class_1661;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_332;

import org.junit.jupiter.api.Test;

/** Issue 12: the chud's inventory opened from the menu's side button, its clicks and closing; shift-click in the menu's own slots. */
class ChudInventoryScreenTest {
    /**
     * These are the screen coordinates that `openInventory` clicks for the side button; they must
     * follow the menu layout.
     */
    private static final int SIDE_X = 410, INVENTORY_Y = 361;

    private static ChudInventoryScreen openInventory(Launcher game, MenuInput input) {
        input.wearFedora(true);
        input.open();
        input.click(SIDE_X, INVENTORY_Y);
        return assertInstanceOf(ChudInventoryScreen.class, game.client.field_1755);
    }

    /** Where a stack was drawn on the last frame (the centre of its 16x16 icon). */
    private static int[] drawnAt(class_332 frame, class_1799 stack) {
        // The first item draw with the same item and count is used, and `orElseThrow` fails the
        // test if the stack was not drawn.
        class_332.Drawn d = frame.drawn.stream().filter(x -> x.kind().equals("item") && x.stack().method_7909() == stack.method_7909()
                && x.stack().method_7947() == stack.method_7947()).findFirst().orElseThrow();
        // Integer halves of each edge pair: an icon from x=100 to x=116 gives x=108.
        return new int[] {(d.x1() + d.x2()) / 2, (d.y1() + d.y2()) / 2};
    }

    @Test
    void clickingAChudSlotDropsItsStackAtTheChudAndTheScreenClosesWithTheChud() {
        Launcher game = Launcher.start();
        MenuInput input = new MenuInput(game);
        ChudEntity chud = TestChuds.tamed(game);
        chud.getInventory().method_5447(0, new class_1799(class_1802.field_8861, 5));
        chud.getInventory().method_5447(9, new class_1799(class_1802.field_8475));
        openInventory(game, input);
        ChudInventoryScreenHandler server = assertInstanceOf(ChudInventoryScreenHandler.class, game.player.field_7512);
        // The handler's first slot is backed by the chud's own inventory object, so slot clicks
        // change the chud directly.
        assertSame(chud.getInventory(), server.field_7761.get(0).field_7871);
        game.tick();
        class_332 frame = game.frame();
        assertTrue(frame.texts().containsAll(List.of(chud.method_5477().getString(), "Tools")));
        // A 176x160 panel is filled in `0xFFC6C6C6`.
        assertTrue(frame.drawn.stream().anyMatch(d -> d.kind().equals("fill") && d.color() == 0xFFC6C6C6 && d.x2() - d.x1() == 176 && d.y2() - d.y1() == 160));
        assertEquals(48, frame.drawn.stream().filter(d -> d.kind().equals("fill") && d.color() == 0xFF8B8B8B).count(), "a well per slot");
        int[] wheat = drawnAt(frame, new class_1799(class_1802.field_8861, 5));
        // The result is unused; the call only proves that the slot-9 stack is drawn.
        drawnAt(frame, new class_1799(class_1802.field_8475));

        input.click(wheat[0], wheat[1]);
        assertTrue(chud.getInventory().method_5438(0).method_7960());
        // The click empties slot 0 without putting anything on the cursor.
        assertTrue(server.method_34255().method_7960(), "nothing is picked up");
        List<class_1542> drops = game.world().method_8390(class_1542.class, chud.method_5829().method_1014(0.5), e -> true);
        assertEquals(1, drops.size());
        assertEquals(5, drops.get(0).method_6983().method_7947());
        assertSame(chud, drops.get(0).method_24921());
        game.tick(20);
        // Twenty ticks later the drop still exists and slot 0 is still empty.
        assertTrue(drops.get(0).method_5805() && chud.getInventory().method_5438(0).method_7960(), "the chud does not pick its own drop back up");
        // The frame after the drop no longer draws any wheat.
        assertTrue(game.frame().drawn.stream().noneMatch(d -> d.kind().equals("item") && d.stack().method_7909() == class_1802.field_8861));

        chud.method_6174(null); // no longer the player's: the screen closes
        game.tick();
        assertNull(game.client.field_1755);
        assertNull(game.player.field_7512);
        chud.method_6170(game.player);
        openInventory(game, input);
        // A 1000-point hit, with the damage source from `method_48829`, must also close the
        // screen.
        chud.method_5643(game.world().method_48963().method_48829(), 1000f);
        game.tick();
        assertNull(game.client.field_1755);
        game.stop();
    }

    @Test
    void playerSlotsClickAsInTheGameWhileShiftClickMovesNothing() {
        Launcher game = Launcher.start();
        MenuInput input = new MenuInput(game);
        TestChuds.tamed(game);
        class_1661 inv = game.player.method_31548();
        inv.method_5447(9, new class_1799(class_1802.field_8861, 7)); // the first player slot after the chud's
        openInventory(game, input);
        game.tick();
        int[] wheat = drawnAt(game.frame(), inv.method_5438(9));

        // Key 340 is pressed (action 1) before the click and released (action 0) after it.
        game.client.field_1774.method_1466(0, 340, 0, 1, 0); // shift held: a shift-click moves nothing
        input.click(wheat[0], wheat[1]);
        game.client.field_1774.method_1466(0, 340, 0, 0, 0);
        assertEquals(7, inv.method_5438(9).method_7947());
        // Nothing reaches the cursor either.
        assertTrue(game.player.field_7512.method_34255().method_7960());

        input.click(wheat[0], wheat[1]); // picked up onto the cursor, not dropped
        assertEquals(7, game.player.field_7512.method_34255().method_7947());
        assertTrue(inv.method_5438(9).method_7960());
        game.stop();
    }

    @Test
    void shiftClickInTheMenuSlotsMovesBetweenMainInventoryAndHotbar() {
        Launcher game = Launcher.start();
        MenuInput input = new MenuInput(game);
        TestChuds.tamed(game);
        class_1661 inv = game.player.method_31548();
        inv.method_5447(9, new class_1799(class_1802.field_8861, 7));
        inv.method_5447(0, new class_1799(class_1802.field_8324, 3));
        input.wearFedora(true);
        input.open();
        game.tick();
        int[] wheat = drawnAt(game.frame(), inv.method_5438(9)), meal = drawnAt(game.frame(), inv.method_5438(0));
        game.client.field_1774.method_1466(0, 340, 0, 1, 0);
        input.click(wheat[0], wheat[1]);
        assertTrue(inv.method_5438(9).method_7960());
        assertEquals(7, inv.method_5438(1).method_7947(), "main inventory to the first free hotbar slot");
        input.click(meal[0], meal[1]);
        assertEquals(3, inv.method_5438(9).method_7947(), "hotbar to the first free main slot");
        // Slots 10 to 35 are filled. With slot 9 holding the meal, no main slot is left free for
        // the next shift-click.
        for (int i = 10; i < 36; i++) inv.method_5447(i, new class_1799(class_1802.field_8475));
        int[] hotbarWheat = drawnAt(game.frame(), inv.method_5438(1));
        input.click(hotbarWheat[0], hotbarWheat[1]); // a full main inventory: the hotbar stack stays
        assertEquals(7, inv.method_5438(1).method_7947());
        assertEquals(3, inv.method_5438(9).method_7947());
        // The key is released at the end, so no held state remains when the game stops.
        game.client.field_1774.method_1466(0, 340, 0, 0, 0);
        game.stop();
    }
}
