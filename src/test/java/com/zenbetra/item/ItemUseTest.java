/*
 * Checks the mod's usable items through the mouse input a player gives: a right-click with the
 * item in the main hand, with the client's hit result cleared or set to a block's top face. Each
 * test starts its own Launcher game, runs ticks so use time passes, asserts on effects,
 * attributes, the held stack and the world, and stops the game at the end. Two tests switch
 * creative mode on near the end to show the item is then not used up.
 */
package com.zenbetra.item;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zenbetra.block.ChudCropBlock;
import com.zenbetra.block.ChudCropBlockEntity;
import com.zenbetra.registry.ModBlockEntities;
import com.zenbetra.registry.ModBlocks;
import com.zenbetra.registry.ModEffects;
import com.zenbetra.registry.ModItems;

import net.fabricmc.loader.launch.Launcher;
import net.minecraft.class_1268;
import net.minecraft.class_1293;
import net.minecraft.class_1542;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3965;
import net.minecraft.class_5134;

import org.junit.jupiter.api.Test;

/** The mod's items used from the player's hand: right click (use, use time, finish) or on a block. */
class ItemUseTest {
    private static final class_1268 MAIN = class_1268.field_5808;

    private static void rightClick(Launcher game) {
        // Button 1 is pressed and then released; the tests then tick so the use can finish.
        game.client.field_1729.method_1601(0, 1, 1, 0);
        game.client.field_1729.method_1601(0, 1, 0, 0);
    }

    /** The user holds the stack and right-clicks with it, aiming at nothing. */
    private static void use(Launcher game, class_1799 stack) {
        game.player.method_6122(MAIN, stack);
        // A null hit result makes the click a use in the air, not on a block.
        game.client.field_1765 = null;
        rightClick(game);
    }

    /** The user right-clicks the top face of a block with what the player holds. */
    private static void useOnTop(Launcher game, class_2338 pos) {
        // A hit on the top face (field_11036) of the given block, the direction the seeds test
        // plants on.
        game.client.field_1765 = new class_3965(class_243.method_24953(pos), class_2350.field_11036, pos, false);
        rightClick(game);
    }

    @Test
    void eatingHeartsStacksAnEndlessBoostOfTwoMaxHealthPerLevel() {
        Launcher game = Launcher.start();
        class_3222 player = game.player;
        class_1799 hearts = new class_1799(ModItems.CHUD_HEART, 3);
        use(game, hearts);
        // After 31 ticks there is no effect yet; the 32nd tick finishes eating.
        game.tick(31);
        assertFalse(player.method_6059(ModEffects.CHUD_HEART_BOOST), "eating takes 32 ticks");
        game.tick();
        class_1293 boost = player.method_6112(ModEffects.CHUD_HEART_BOOST);
        // The first heart gives amplifier 0 with duration -1, i.e. the boost never ends; max
        // health 22 is 20 + 2 * (0 + 1).
        assertEquals(0, boost.method_5578());
        assertEquals(-1, boost.method_5584());
        assertEquals(22.0F, player.method_6063());
        assertEquals(2, player.method_5998(MAIN).method_7947());

        // The second heart, still in hand, gives amplifier 1 and 24 health: two more per level.
        rightClick(game);
        game.tick(32);
        assertEquals(1, player.method_6112(ModEffects.CHUD_HEART_BOOST).method_5578());
        assertEquals(24.0F, player.method_6063());
        assertEquals(1, player.method_5998(MAIN).method_7947());

        player.method_31549().field_7477 = true; // creative: the heart is kept
        rightClick(game);
        // The extra 200 ticks show the boost does not run out; amplifier 2 gives 26 health and the
        // count stays 1.
        game.tick(32 + 200);
        assertEquals(2, player.method_6112(ModEffects.CHUD_HEART_BOOST).method_5578());
        assertEquals(26.0F, player.method_6063());
        assertEquals(1, player.method_5998(MAIN).method_7947());
        game.stop();
    }

    @Test
    void syringeGivesHopefulUntilItWearsOffAndLeavesTheEmptySyringe() {
        Launcher game = Launcher.start();
        class_3222 player = game.player;
        // Base values are read before use, so the checks are ratios: 1.2 for speed and 1.15 for
        // jump.
        double speed = player.method_26825(class_5134.field_23719);
        double jump = player.method_26825(class_5134.field_23728);
        use(game, new class_1799(ModItems.HOPE_SYRINGE));
        game.tick(32);
        // The duration is 3000 right after use; 2999 more ticks keep it, one more ends it and both
        // attributes return to base.
        assertEquals(3000, player.method_6112(ModEffects.HOPEFUL).method_5584());
        assertEquals(speed * 1.2, player.method_26825(class_5134.field_23719), 1e-9);
        assertEquals(jump * 1.15, player.method_26825(class_5134.field_23728), 1e-9);
        assertSame(ModItems.EMPTY_SYRINGE, player.method_5998(MAIN).method_7909(), "the last syringe becomes the empty one");
        game.tick(2999);
        assertTrue(player.method_6059(ModEffects.HOPEFUL));
        game.tick();
        assertFalse(player.method_6059(ModEffects.HOPEFUL));
        assertEquals(speed, player.method_26825(class_5134.field_23719), 1e-9);
        assertEquals(jump, player.method_26825(class_5134.field_23728), 1e-9);

        // With syringes left, the empty one goes into the inventory; with the inventory full, it drops.
        use(game, new class_1799(ModItems.HOPE_SYRINGE, 2));
        game.tick(32);
        assertEquals(1, player.method_5998(MAIN).method_7947());
        // The hand keeps the remaining syringe, and exactly one empty syringe lands in the
        // inventory list.
        assertEquals(1, player.method_31548().field_7547.stream().filter(s -> s.method_31574(ModItems.EMPTY_SYRINGE)).count());
        // Fills each of the 36 slots except the selected one with a full stack, so the empty
        // syringe has no room left.
        for (int i = 0; i < 36; i++) if (i != player.method_31548().field_7545) player.method_31548().field_7547.set(i, new class_1799(class_1802.field_8861, 64));
        use(game, new class_1799(ModItems.HOPE_SYRINGE, 2));
        game.tick(32);
        // Looks for item entities in the player's box grown by 2 in each direction; exactly one
        // holds an empty syringe.
        class_238 around = player.method_5829().method_1014(2.0);
        assertEquals(1, game.world().method_8390(class_1542.class, around, e -> e.method_6983().method_31574(ModItems.EMPTY_SYRINGE)).size());

        player.method_31549().field_7477 = true; // creative keeps the syringe
        use(game, new class_1799(ModItems.HOPE_SYRINGE));
        game.tick(32);
        // The hand still holds the full syringe.
        assertSame(ModItems.HOPE_SYRINGE, player.method_5998(MAIN).method_7909());
        game.stop();
    }

    @Test
    void seedsPlantAGrowingCropOnFarmlandOnly() {
        Launcher game = Launcher.start();
        class_3218 world = game.world();
        // Two blocks along x from the player's block and one below; the crop goes on top of it.
        class_2338 soil = game.player.method_24515().method_10069(2, -1, 0);
        class_2338 cropPos = soil.method_10069(0, 1, 0);
        world.method_8652(soil, class_2246.field_10362.method_9564(), 3);
        game.player.method_6122(MAIN, new class_1799(ModItems.CHUD_SEEDS, 2));
        useOnTop(game, soil);
        // Using the seeds on the top face places the crop block above, with a block entity of the
        // crop type, and takes one seed.
        assertSame(ModBlocks.CHUD_CROP, world.method_8320(cropPos).method_26204());
        assertSame(ModBlockEntities.CHUD_CROP, assertInstanceOf(ChudCropBlockEntity.class, world.method_8321(cropPos)).method_11017());
        assertEquals(1, game.player.method_5998(MAIN).method_7947());

        ChudCropBlock crop = (ChudCropBlock) ModBlocks.CHUD_CROP;
        assertEquals(0, crop.method_9829(world.method_8320(cropPos)));
        // Random ticks are applied by hand, at most 5000, until the crop reports it is mature;
        // each may raise the age by one at most.
        for (int i = 0; i < 5000 && !crop.method_9825(world.method_8320(cropPos)); i++) {
            int age = crop.method_9829(world.method_8320(cropPos));
            world.method_8320(cropPos).method_26199(world, cropPos, world.method_8409());
            assertTrue(crop.method_9829(world.method_8320(cropPos)) - age <= 1, "one age per random tick at most");
        }
        // Maturity is age 7, and the block entity is still present after growth.
        assertEquals(7, crop.method_9829(world.method_8320(cropPos)));
        assertInstanceOf(ChudCropBlockEntity.class, world.method_8321(cropPos));

        class_2338 dirt = soil.method_10069(2, 0, 0);
        world.method_8652(dirt, class_2246.field_10566.method_9564(), 3);
        // The same use on the other block plants nothing and keeps the seed count at 1.
        useOnTop(game, dirt);
        assertTrue(world.method_8320(dirt.method_10069(0, 1, 0)).method_26215(), "the crop needs farmland");
        assertEquals(1, game.player.method_5998(MAIN).method_7947());
        game.stop();
    }
}
