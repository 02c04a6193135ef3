/*
 * Checks what a right-click with a given stack does to a chud, going through the player's own
 * interact call so ownership and hand checks are covered: taming with seeds, locking with an empty
 * hand, giving and taking back a heart, drawing hope with a syringe, and dyeing, shearing and
 * bone-mealing. Each test checks the returned result, how much of the held stack was spent, the
 * chud's state, and that the owner's roster entry mirrors it. Random outcomes are made predictable
 * by reseeding the chud's random source and replaying the same seed on a fresh generator to count
 * the clicks expected. State a test cannot wait for, such as active hope or a flower, is forced by
 * writing a key into the saved NBT and loading it back.
 */
package com.zenbetra.entity;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.authlib.GameProfile;
import com.zenbetra.TestChuds;
import com.zenbetra.registry.ModItems;
import com.zenbetra.roster.ChudRosterData;
import com.zenbetra.roster.ChudRosterEntry;
import com.zenbetra.roster.ChudRosterService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import net.fabricmc.loader.launch.Launcher;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1542;
import net.minecraft.class_1767;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_3222;
import net.minecraft.class_3481;
import net.minecraft.class_3965;
import net.minecraft.class_5819;
import net.minecraft.class_7923;

import org.junit.jupiter.api.Test;

/** A player's hand on a chud (ChudEntity.method_5992), reached through the player's interact path. */
class ChudInteractionTest {
    private static final class_1268 MAIN = class_1268.field_5808;
    /**
     * The two results the tests expect from an interaction: ACCEPT when the click acted on the
     * chud, PASS when the chud ignored it.
     */
    private static final class_1269 ACCEPT = class_1269.field_5812;
    private static final class_1269 PASS = class_1269.field_5811;

    /** The player holds the stack in the main hand and right-clicks the chud with it. */
    private static class_1269 use(class_3222 player, ChudEntity chud, class_1799 stack) {
        // Callers keep their stack object and read its count or damage afterwards, and the asserts
        // show the click's cost there.
        player.method_6122(MAIN, stack);
        return player.method_7287(chud, MAIN);
    }

    /** The items of the item entities lying in the world, taken out of it. */
    private static List<class_1792> pickDrops(Launcher game) {
        // Gathers every item entity within 32 blocks of the player, removes each from the world
        // and returns their items. A later call therefore sees only what dropped in between, so
        // tests call it once at the start to clear what setup left.
        List<class_1542> items = game.world().method_8390(class_1542.class,
                game.player.method_5829().method_1014(32), e -> true);
        items.forEach(class_1542::method_31472);
        return items.stream().map(e -> e.method_6983().method_7909()).toList();
    }

    private static ChudRosterEntry entry(Launcher game, ChudEntity chud) {
        // orElseThrow makes a chud missing from the owner's roster fail the test at this point.
        return ChudRosterService.get(game.player).findEntry(chud.method_5667()).orElseThrow();
    }

    /** The chud is saved, the key changed, and read back (how a test gets hope or a flower without waiting for it). */
    private static void reload(ChudEntity chud, String key, Object value) {
        // Writes the chud to a new compound, sets the key as a boolean if the value is a Boolean
        // and otherwise as a String, and loads the compound back into the same entity; any other
        // value type fails the String cast.
        class_2487 nbt = chud.method_5647(new class_2487());
        if (value instanceof Boolean b) nbt.method_10556(key, b); else nbt.method_10582(key, (String) value);
        chud.method_5651(nbt);
    }

    /**
     * Adds up every slot holding this item, so a count split over several stacks still comes out
     * in full.
     */
    private static int count(class_3222 player, class_1792 item) {
        int n = 0;
        for (int i = 0; i < player.method_31548().method_5439(); i++) {
            class_1799 stack = player.method_31548().method_5438(i);
            if (stack.method_31574(item)) n += stack.method_7947();
        }
        return n;
    }

    @Test
    void seedsTameAChudBroughtByItsEggAndTheRosterGetsItsNameAndTenXp() {
        Launcher game = Launcher.start();
        class_2338 ground = game.player.method_24515().method_10069(2, -1, 0);
        // A block is placed one below and two beside the player's feet, giving the egg a top face
        // to be used on.
        game.world().method_8652(ground, class_2246.field_10340.method_9564(), 3);
        game.player.method_6122(MAIN, new class_1799(ModItems.CHUD_SPAWN_EGG));
        // Aims the client at that block's top face, then sends a press and a release of mouse
        // button 1 so the held egg is used there.
        game.client.field_1765 = new class_3965(class_243.method_24953(ground), class_2350.field_11036, ground, false);
        game.client.field_1729.method_1601(0, 1, 1, 0);
        game.client.field_1729.method_1601(0, 1, 0, 0);
        List<ChudEntity> chuds = game.world().method_8390(ChudEntity.class, game.player.method_5829().method_1014(8), e -> true);
        assertEquals(1, chuds.size());
        ChudEntity chud = chuds.get(0);
        // The chud stands on the block, one above it.
        assertEquals(ground.method_10069(0, 1, 0), chud.method_24515());
        assertTrue(game.player.method_5998(MAIN).method_7960(), "the egg is spent");

        // The same seed predicts the rolls: each try tames with chance 1/3, then the name is rolled.
        chud.method_59922().method_43052(3L);
        // The chud reseeded to 3 and a fresh generator seeded 3 give the same floats. Each float
        // at or above 1/3 is a failed try, so tries counts up to and including the first success,
        // and the name is rolled from the draws after that.
        class_5819 expected = class_5819.method_43049(3L);
        int tries = 1;
        while (expected.method_43057() >= 1f / 3f) tries++;
        String name = ChudNamePools.randomName(expected);
        class_1799 seeds = new class_1799(class_1802.field_8317, 64);
        // Every click spends one seed whether it tames or not, so 64 - tries remain.
        for (int i = 0; i < tries; i++) {
            assertFalse(chud.method_6181());
            assertEquals(ACCEPT, use(game.player, chud, seeds));
        }
        assertTrue(chud.method_6181());
        assertEquals(64 - tries, seeds.method_7947());
        assertEquals(game.player.method_5667(), chud.method_6139());
        assertEquals(name, chud.method_5477().getString());
        assertTrue(chud.method_5807());
        List<Byte> expectedStatuses = new ArrayList<>(Collections.nCopies(tries - 1, (byte) 6)); // smoke per failure
        expectedStatuses.add((byte) 7); // love particles
        // entityStatuses holds every status sent in the world; filtered to this chud it must be
        // tries - 1 copies of 6 followed by one 7.
        assertEquals(expectedStatuses, game.world().entityStatuses.stream().filter(e -> e.entity() == chud).map(e -> e.status()).toList());

        ChudRosterData roster = ChudRosterService.get(game.player);
        assertEquals(1, roster.entries().size());
        assertEquals(name, roster.entries().get(0).displayName());
        assertEquals(chud.method_5667(), roster.entries().get(0).chudUuid());
        // After one taming the roster is at level 1 with 10 xp.
        assertEquals(1, roster.level());
        assertEquals(10, roster.xp());
    }

    @Test
    void seedsAndEmptyHandsActOnlyForTheOwner() {
        Launcher game = Launcher.start();
        ChudEntity chud = TestChuds.tamed(game);
        // A second player with a random UUID, who does not own the chud.
        class_3222 stranger = new class_3222(game.server, game.world(), new GameProfile(UUID.randomUUID(), "Stranger"));
        game.world().method_8649(stranger);
        pickDrops(game);

        class_1799 seeds = new class_1799(class_1802.field_8317, 5);
        // On a chud already tamed, the owner's seed click still spends one seed and one CHUD_SEEDS
        // item drops.
        assertEquals(ACCEPT, use(game.player, chud, seeds));
        assertEquals(4, seeds.method_7947());
        assertEquals(List.of(ModItems.CHUD_SEEDS), pickDrops(game));
        // The stranger gets PASS, keeps all 4 seeds, and nothing drops.
        assertEquals(PASS, use(stranger, chud, seeds));
        assertEquals(4, seeds.method_7947());
        assertEquals(List.of(), pickDrops(game));

        // Empty-hand clicks toggle the lock for the owner only; the stranger's click between them
        // leaves it locked.
        assertEquals(ACCEPT, use(game.player, chud, class_1799.field_8037));
        assertTrue(chud.isLocked());
        assertEquals(PASS, use(stranger, chud, class_1799.field_8037));
        assertTrue(chud.isLocked());
        assertEquals(ACCEPT, use(game.player, chud, class_1799.field_8037));
        assertFalse(chud.isLocked());
    }

    @Test
    void heartIsGivenAndTakenBackAndTheSyringeDrawsActiveHope() {
        Launcher game = Launcher.start();
        ChudEntity chud = TestChuds.tamed(game);
        class_3222 player = game.player;

        class_1799 hearts = new class_1799(ModItems.CHUD_HEART, 2);
        // Of two hearts, one is taken, and the roster entry records holdingHeart.
        assertEquals(ACCEPT, use(player, chud, hearts));
        assertEquals(1, hearts.method_7947());
        assertTrue(chud.isHoldingHeart());
        assertTrue(entry(game, chud).holdingHeart());
        assertEquals(PASS, use(player, chud, hearts), "it holds one heart at most");
        assertEquals(1, hearts.method_7947());

        class_1799 syringes = new class_1799(ModItems.EMPTY_SYRINGE, 2);
        // With hope inactive an empty syringe passes. Once HopeActive is forced through reload, a
        // click spends one syringe, clears the hope and leaves one HOPE_SYRINGE in the player's
        // inventory.
        assertEquals(PASS, use(player, chud, syringes), "no hope to draw");
        reload(chud, "HopeActive", true);
        assertEquals(ACCEPT, use(player, chud, syringes));
        assertEquals(1, syringes.method_7947());
        assertFalse(chud.isHopeActive());
        assertEquals(1, count(player, ModItems.HOPE_SYRINGE));

        // With hope set again and method_5660(true) applied to the player, an empty-hand click
        // takes the heart back: the owner gets it, hope is cleared, and the lock is left as it
        // was.
        reload(chud, "HopeActive", true);
        player.method_6122(MAIN, class_1799.field_8037);
        player.method_5660(true);
        assertEquals(ACCEPT, player.method_7287(chud, MAIN));
        assertFalse(chud.isHoldingHeart());
        assertFalse(chud.isHopeActive());
        assertFalse(chud.isLocked(), "taking the heart does not toggle the lock");
        assertEquals(1, count(player, ModItems.CHUD_HEART));
        assertFalse(entry(game, chud).holdingHeart());
    }

    @Test
    void dyeAndShearsChangeTheHairAndSpendNothingForACreativePlayer() {
        Launcher game = Launcher.start();
        ChudEntity chud = TestChuds.tamed(game);
        class_3222 player = game.player;
        pickDrops(game);

        // One red dye is spent, and the colour goes to the chud and, as its id, to the roster
        // entry.
        class_1799 dye = new class_1799(class_1802.field_8264, 3);
        assertEquals(ACCEPT, use(player, chud, dye));
        assertEquals(2, dye.method_7947());
        assertSame(class_1767.field_7964, chud.getHairDyeColor());
        assertEquals(class_1767.field_7964.method_7789(), entry(game, chud).hairDyeColorId());

        // A poppy is forced into the Flower key so the shearing has a flower to drop as well.
        reload(chud, "Flower", "minecraft:poppy");
        class_1799 shears = new class_1799(class_1802.field_8868);
        // Shearing adds one point of damage and drops exactly two items: hair in the chud's dye
        // colour and the flower's item.
        assertEquals(ACCEPT, use(player, chud, shears));
        assertEquals(1, shears.method_7919());
        List<class_1792> drops = pickDrops(game);
        assertEquals(2, drops.size());
        assertTrue(drops.containsAll(List.of(ModItems.CHUD_HAIR.get(class_1767.field_7964), class_2246.field_10449.method_8389())));
        assertFalse(chud.isHairVisible());
        assertTrue(chud.getHeadFlower().isEmpty());
        // After the cut the colour reads field_7963, and the entry is bald with the same colour
        // id.
        assertSame(class_1767.field_7963, chud.getHairDyeColor());
        ChudRosterEntry cut = entry(game, chud);
        assertTrue(cut.bald());
        assertEquals("", cut.flowerId());
        assertEquals(class_1767.field_7963.method_7789(), cut.hairDyeColorId());

        // A second cut and a dye on the bald chud both pass, and neither stack is used.
        assertEquals(PASS, use(player, chud, shears), "nothing to shear");
        assertEquals(1, shears.method_7919());
        assertEquals(PASS, use(player, chud, dye), "a bald chud takes no dye");
        assertEquals(2, dye.method_7947());

        // A creative player spends neither dye nor shears.
        ChudEntity other = TestChuds.tamed(game);
        // With the creative flag set on the player's abilities, a fresh chud is dyed and sheared
        // while the dye count and the shears' damage stay as they were.
        player.method_31549().field_7477 = true;
        assertEquals(ACCEPT, use(player, other, dye));
        assertEquals(2, dye.method_7947());
        assertEquals(ACCEPT, use(player, other, shears));
        assertEquals(1, shears.method_7919());
        assertFalse(other.isHairVisible());
    }

    @Test
    void boneMealRegrowsHairInThreeStepsThenGrowsASmallFlower() {
        Launcher game = Launcher.start();
        ChudEntity chud = TestChuds.tamed(game);
        class_3222 player = game.player;
        // The shears make the chud bald before any regrowth.
        use(player, chud, new class_1799(class_1802.field_8868));

        // Each use rolls once: 3 rolls under 0.45 regrow the hair.
        chud.method_59922().method_43052(5L);
        // A fresh generator seeded 5 replays the chud's rolls; uses counts draws until three have
        // come under 0.45, so the failed draws between them are counted too.
        class_5819 expected = class_5819.method_43049(5L);
        int uses = 0;
        for (int grown = 0; grown < 3; uses++) if (expected.method_43057() < 0.45f) grown++;
        class_1799 boneMeal = new class_1799(class_1802.field_8324, 64);
        for (int i = 0; i < uses; i++) {
            assertFalse(chud.isHairVisible());
            assertEquals(ACCEPT, use(player, chud, boneMeal));
        }
        assertTrue(chud.isHairVisible());
        // Every use spends one bone meal, hit or miss.
        assertEquals(64 - uses, boneMeal.method_7947());
        assertFalse(entry(game, chud).bald());

        // On a haired chud each use rolls under 0.35 to grow a random small flower.
        chud.method_59922().method_43052(5L);
        // Reseeded to 5 again, so the flower rolls start from the same sequence; tries counts up
        // to the first draw under 0.35.
        expected = class_5819.method_43049(5L);
        int tries = 1;
        while (expected.method_43057() >= 0.35f) tries++;
        int before = boneMeal.method_7947();
        for (int i = 0; i < tries; i++) {
            assertTrue(chud.getHeadFlower().isEmpty());
            assertEquals(ACCEPT, use(player, chud, boneMeal));
        }
        assertEquals(before - tries, boneMeal.method_7947());
        var flower = chud.getHeadFlower().orElseThrow();
        // The flower must be in tag field_15480, and the entry stores its registry id as text.
        assertTrue(class_7923.field_41175.isIn(class_3481.field_15480, flower));
        assertEquals(class_7923.field_41175.method_10221(flower).toString(), entry(game, chud).flowerId());
        // With a flower already growing the click passes and no bone meal is spent.
        assertEquals(PASS, use(player, chud, boneMeal), "a flower is already growing");
        assertEquals(before - tries, boneMeal.method_7947());
    }
}
