/*
 * Checks two registrations on a running game: the mod's creative tab, once its contents are built
 * the way the creative inventory builds them, and the seeds added to chest loot tables on the
 * server. Each test starts its own Launcher game and stops it at the end.
 */
package com.zenbetra.registry;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.fabricmc.fabric.api.loot.v3.LootTableEvents;
import net.fabricmc.fabric.api.loot.v3.LootTableSource;
import net.fabricmc.loader.launch.Launcher;
import net.minecraft.class_1761;
import net.minecraft.class_1767;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2960;
import net.minecraft.class_52;
import net.minecraft.class_5321;
import net.minecraft.class_5819;
import net.minecraft.class_7699;
import net.minecraft.class_7706;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

import org.junit.jupiter.api.Test;

/** The creative tab's entries as the creative inventory builds them, and the chest loot the server loads. */
class CreativeTabAndLootTest {
    @Test
    void creativeInventoryListsTheModItemsInOrder() {
        Launcher game = Launcher.start();
        class_7706.method_47330(class_7699.method_45397(), false, game.world().method_30349()); // the creative inventory opens
        // The tab is looked up in the registry by the id zenbetra:chud_whisperer.
        class_1761 tab = class_7923.field_44687.method_10223(class_2960.method_60655("zenbetra", "chud_whisperer"));
        assertEquals("Chud Whisperer", tab.method_7737().getString());
        // The tab's icon is the spawn egg stack.
        assertSame(ModItems.CHUD_SPAWN_EGG, tab.method_7747().method_7909());

        List<class_1792> expected = new ArrayList<>(List.of(ModItems.CHUD_SPAWN_EGG, ModItems.CHUD_HEART, ModItems.CHUD_HEART_FRAGMENT,
                ModItems.EMPTY_SYRINGE, ModItems.HOPE_SYRINGE, ModItems.CHUD_SEEDS));
        for (class_1767 color : class_1767.values()) expected.add(ModItems.CHUD_HAIR.get(color));
        for (class_1767 color : class_1767.values()) expected.add(ModItems.FEDORA.get(color));
        // 6 single items plus one hair and one fedora per colour give 38 entries, so the loops
        // cover (38 - 6) / 2 = 16 colours.
        assertEquals(38, expected.size());
        // Order matters: the entries must match this list item for item.
        assertEquals(expected, tab.method_47313().stream().map(class_1799::method_7909).toList());
        game.stop();
    }

    private static class_5321<class_52> key(String namespace, String path) {
        // Builds a loot table registry key from a namespace and a path.
        return class_5321.method_29179(class_7924.field_50079, class_2960.method_60655(namespace, path));
    }

    @Test
    void villageChestsRollOneToThreeSeedsOnTopOfTheirLootAndOtherTablesNone() {
        Launcher game = Launcher.start();
        class_5819 random = game.world().method_8409();
        class_52 plains = game.server.lootTables.get(key("minecraft", "chests/village/village_plains"));
        Set<Integer> seedCounts = new HashSet<>();
        for (int i = 0; i < 300; i++) {
            // 300 rolls make each seed count very likely to appear, and every roll is checked as
            // it comes.
            List<class_1799> loot = plains.roll(random);
            // Exactly two stacks: the table's own single stack first, then the added seeds.
            assertEquals(2, loot.size());
            assertSame(class_1802.field_8861, loot.get(0).method_7909(), "the table's own pool still rolls");
            assertSame(ModItems.CHUD_SEEDS, loot.get(1).method_7909());
            seedCounts.add(loot.get(1).method_7947());
        }
        // The counts seen are exactly 1, 2 and 3, never 0 and never more.
        assertEquals(Set.of(1, 2, 3), seedCounts);

        class_52 dungeon = game.server.lootTables.get(key("minecraft", "chests/simple_dungeon"));
        for (int i = 0; i < 300; i++) {
            // Another vanilla chest table never yields the seeds in 300 rolls.
            assertFalse(dungeon.roll(random).stream().anyMatch(s -> s.method_31574(ModItems.CHUD_SEEDS)));
        }
        // A village chest path in another namespace is left unchanged (here: a table with no pools stays empty).
        class_52.class_53 otherMod = class_52.method_324();
        // An empty builder is passed straight through the MODIFY event, with null for the last
        // argument.
        LootTableEvents.MODIFY.invoker().modifyLootTable(key("othermod", "chests/village/house"), otherMod, LootTableSource.VANILLA, null);
        assertTrue(otherMod.method_338().roll(random).isEmpty());
        game.stop();
    }
}
