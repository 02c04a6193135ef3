/*
 * Drives a chud through server ticks of a launched game and checks what it does on its own: which
 * dropped stacks it takes into which slots, how it walks to items and to its owner, how the lock,
 * a hit and a held heart change that, and how one tick shapes its velocity and walk phase. Each
 * test starts its own Launcher, builds the scene with the drop, follow and toggleLock helpers,
 * advances it with tick, reads positions, paths and slots back, and ends with stop. The helpers go
 * through the same player calls and network payload a client would use, so the request path is
 * covered along with the goals.
 */
package com.zenbetra.entity;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zenbetra.TestChuds;
import com.zenbetra.network.SetFollowingPayload;
import com.zenbetra.registry.ModItems;
import com.zenbetra.task.KillTask;

import java.util.Optional;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.loader.launch.Launcher;
import net.minecraft.class_11;
import net.minecraft.class_1268;
import net.minecraft.class_1304;
import net.minecraft.class_1542;
import net.minecraft.class_1767;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_243;

import org.junit.jupiter.api.Test;

/** The chud's own behaviour as the server ticks it: pick-up, seek, follow, lock, flee, speed. */
class ChudBehaviourTest {
    /**
     * Creates an item entity at the chud's position shifted by dx and dz on the two horizontal
     * axes and adds it to the world. It returns the entity so a test can later ask whether it
     * still exists or how much of its stack is left.
     */
    private static class_1542 drop(Launcher game, ChudEntity at, double dx, double dz, class_1792 item, int count) {
        class_1542 entity = new class_1542(game.world(), at.method_23317() + dx, at.method_23318(), at.method_23321() + dz, new class_1799(item, count));
        game.world().method_8649(entity);
        return entity;
    }

    /**
     * Measures on the two horizontal axes only, so a difference in height between the chud and its
     * target does not count; the follow test checks it against a 2-block radius.
     */
    private static double horizontalDistance(ChudEntity chud, double x, double z) {
        return Math.hypot(chud.method_23317() - x, chud.method_23321() - z);
    }

    /** Turns following on the way the menu does: a fedora-wearing owner sends the payload. */
    private static void follow(Launcher game, ChudEntity chud) {
        // The fedora goes in the head slot before the payload is sent, matching what the menu
        // needs; the tick afterwards lets the server handle the payload, so isFollowing already
        // reads true when the caller checks.
        game.player.method_5673(class_1304.field_6169, new class_1799(ModItems.FEDORA.get(class_1767.field_7952)));
        ClientPlayNetworking.send(new SetFollowingPayload(Optional.of(chud.method_5667()), Optional.empty(), true));
        game.tick();
    }

    /** The owner right-clicks the chud with an empty hand. */
    private static void toggleLock(Launcher game, ChudEntity chud) {
        // The same click toggles both ways, so calling it twice unlocks. It acts at once without a
        // tick, as the isLocked asserts right after it show.
        game.player.method_7287(chud, class_1268.field_5808);
    }

    @Test
    void tamedChudPicksUpToolsIntoToolSlotsAndLeavesWhatDoesNotFit() {
        Launcher game = Launcher.start();
        ChudEntity chud = TestChuds.tamed(game);
        ChudInventory inventory = chud.getInventory();
        drop(game, chud, 0, 0, class_1802.field_8861, 20);
        drop(game, chud, 0, 0, class_1802.field_8475, 1);
        drop(game, chud, 0, 0, class_1802.field_8371, 1);
        drop(game, chud, 0, 0, class_1802.field_8475, 1);
        class_1542 own = drop(game, chud, 0, 0, class_1802.field_8179, 5);
        // Marks this stack as the chud's own drop. The pick-up must skip it, so it is still alive
        // after the tick and slot 1 stays empty.
        own.method_6981(chud);
        game.tick();
        // General items fill slots 0 to 8 and tools fill 9 to 11 in the order they were dropped,
        // so the 20 wheat sit in slot 0 and the three tools take 9, 10 and 11.
        assertEquals(20, inventory.method_5438(0).method_7947());
        assertSame(class_1802.field_8475, inventory.method_5438(9).method_7909());
        assertSame(class_1802.field_8371, inventory.method_5438(10).method_7909());
        assertSame(class_1802.field_8475, inventory.method_5438(11).method_7909());
        assertTrue(own.method_5805(), "its own drop is ignored");
        assertTrue(inventory.method_5438(1).method_7960());

        // A fourth tool overflows into the general slots; with those full it stays on the ground, as does
        // what does not fit of a stack.
        for (int slot = 1; slot < 9; slot++) inventory.method_5447(slot, new class_1799(class_1802.field_8324, 64));
        // Slots 1 to 8 now hold 64 each and slot 0 holds 20, so only slot 0 has room: of 60 wheat,
        // 44 fit (20 + 44 = 64) and 16 stay on the ground. The sword finds no free tool or general
        // slot.
        class_1542 wheat = drop(game, chud, 0, 0, class_1802.field_8861, 60);
        class_1542 sword = drop(game, chud, 0, 0, class_1802.field_8371, 1);
        game.tick();
        assertEquals(64, inventory.method_5438(0).method_7947());
        assertEquals(16, wheat.method_6983().method_7947());
        assertTrue(wheat.method_5805() && sword.method_5805());

        // TestChuds.spawn gives a chud with no owner; after one tick the stack at its feet is
        // still there and its inventory is empty.
        ChudEntity wild = TestChuds.spawn(game, -6, 0);
        class_1542 untouched = drop(game, wild, 0, 0, class_1802.field_8861, 3);
        game.tick();
        assertTrue(untouched.method_5805(), "an untamed chud takes nothing");
        assertTrue(wild.getInventory().method_5442());
        game.stop();
    }

    @Test
    void tamedChudWalksToTheNearestItemAndThenTheNextWithinSixteenBlocks() {
        Launcher game = Launcher.start();
        ChudEntity chud = TestChuds.tamed(game);
        double startX = chud.method_23317();
        // The items are 6 blocks one way and 8 blocks the other, so after three ticks the position
        // has grown along that axis only if the chud went for the nearer one.
        class_1542 near = drop(game, chud, 6, 0, class_1802.field_8861, 1);
        class_1542 next = drop(game, chud, -8, 0, class_1802.field_8179, 1);
        game.tick(3);
        assertTrue(chud.method_23317() > startX, "heads for the nearer item first");
        // Capped at 200 ticks and stopping as soon as the far item is gone, so the test neither
        // hangs nor depends on an exact walking time. Taking the items in turn puts the first in
        // slot 0 and the second in slot 1.
        for (int i = 0; i < 200 && next.method_5805(); i++) game.tick();
        assertFalse(near.method_5805());
        assertFalse(next.method_5805());
        assertSame(class_1802.field_8861, chud.getInventory().method_5438(0).method_7909());
        assertSame(class_1802.field_8179, chud.getInventory().method_5438(1).method_7909());

        // Beyond 16 blocks nothing draws it: following on (no wandering) beside the owner, it stays put.
        ChudEntity other = TestChuds.tamed(game);
        follow(game, other);
        game.tick(40);
        class_243 rest = other.method_19538();
        // 17.5 blocks lies just past the 16-block reach, so over 20 ticks the chud moves less than
        // 0.01 and the item stays.
        class_1542 far = drop(game, other, 17.5, 0, class_1802.field_8861, 1);
        game.tick(20);
        assertTrue(other.method_19538().method_1020(rest).method_1033() < 0.01);
        assertTrue(far.method_5805());
        game.stop();
    }

    @Test
    void followingChudCatchesUpWithItsOwnerFasterWhenFarther() {
        Launcher game = Launcher.start();
        ChudEntity chud = TestChuds.tamed(game);
        follow(game, chud);
        assertTrue(chud.isFollowing());
        game.tick(40);

        // The owner is put 4 blocks ahead, and the distance covered in the next single tick is the
        // near step.
        class_243 before = chud.method_19538();
        game.player.method_5814(before.field_1352 + 4, before.field_1351, before.field_1350);
        game.tick();
        double nearStep = chud.method_19538().method_1020(before).method_1033();
        // The path is compared by identity: a new plan every tick would yield a new object, so
        // this shows the chud keeps its path until the next repath.
        class_11 path = chud.method_5942().method_6345();
        game.tick();
        assertSame(path, chud.method_5942().method_6345(), "it keeps its path to the owner until the next repath");
        // Capped at 40 ticks, so a chud that never arrives fails the assert below instead of
        // looping forever.
        for (int i = 0; i < 40 && horizontalDistance(chud, game.player.method_23317(), game.player.method_23321()) > 2; i++) game.tick();
        assertTrue(horizontalDistance(chud, game.player.method_23317(), game.player.method_23321()) <= 2);
        game.tick();
        assertTrue(chud.method_5942().method_6357(), "beside its owner it stops following");

        before = chud.method_19538();
        // This time the owner is 11 blocks away. The first step must beat the near step by more
        // than 0.1, and the near step must exceed 0.2, so a chud that never moved cannot pass.
        game.player.method_5814(before.field_1352 + 11, before.field_1351, before.field_1350);
        game.tick();
        double farStep = chud.method_19538().method_1020(before).method_1033();
        assertTrue(nearStep > 0.2 && farStep > nearStep + 0.1, nearStep + " then " + farStep);

        // Twenty blocks behind, it is brought to its owner when it next paths (every 4 ticks).
        game.player.method_5814(chud.method_23317() + 20, chud.method_23318(), chud.method_23321());
        // Walking at the 0.7-per-tick cap covers at most 2.8 blocks in four ticks, so ending under
        // 4.5 blocks from an owner 20 blocks off means it was placed beside the owner, not walked
        // there.
        game.tick(4);
        assertTrue(horizontalDistance(chud, game.player.method_23317(), game.player.method_23321()) < 4.5);
        game.stop();
    }

    @Test
    void lockedChudNeitherFollowsNorSeeksUntilUnlocked() {
        Launcher game = Launcher.start();
        ChudEntity chud = TestChuds.tamed(game);
        follow(game, chud);
        // Following is on before the lock, so the lock has to hold back an active follow, not just
        // an idle chud.
        toggleLock(game, chud);
        assertTrue(chud.isLocked());
        game.tick(20);
        class_243 rest = chud.method_19538();
        // The owner is 8 blocks one way and an item 5 blocks the other. Either would draw an
        // unlocked chud, yet over 60 ticks it moves less than 0.01 and the item remains.
        game.player.method_5814(rest.field_1352 + 8, rest.field_1351, rest.field_1350);
        class_1542 item = drop(game, chud, -5, 0, class_1802.field_8861, 1);
        game.tick(60);
        assertTrue(chud.method_19538().method_1020(rest).method_1033() < 0.01);
        assertTrue(item.method_5805());

        toggleLock(game, chud);
        assertFalse(chud.isLocked());
        // Within five ticks of unlocking it has moved more than 0.5 from the rest point.
        game.tick(5);
        assertTrue(chud.method_19538().method_1020(rest).method_1033() > 0.5);
        game.stop();
    }

    @Test
    void hurtChudFleesUnlessItHoldsAHeartOrAKillTaskLeads() {
        Launcher game = Launcher.start();
        ChudEntity chud = TestChuds.tamed(game);
        follow(game, chud);
        // The owner steps 8 blocks off so following is under way when the hit lands; the two ticks
        // let it start before isFleeing is checked.
        game.player.method_5814(chud.method_23317() + 8, chud.method_23318(), chud.method_23321());
        game.tick(2);
        assertFalse(chud.isFleeing());
        // One point of damage from a source built from the owner; one tick later fleeing has taken
        // over from following.
        chud.method_5643(game.world().method_48963().method_48830(game.player), 1.0F);
        game.tick();
        assertTrue(chud.isFleeing(), "escaping outranks following");

        ChudEntity holder = TestChuds.tamed(game);
        // The heart is given by clicking with it in hand, then the hand is emptied so the later
        // toggleLock is an empty-hand click and locks.
        game.player.method_6122(class_1268.field_5808, new class_1799(ModItems.CHUD_HEART));
        game.player.method_7287(holder, class_1268.field_5808);
        assertTrue(holder.isHoldingHeart());
        game.player.method_6122(class_1268.field_5808, class_1799.field_8037);
        toggleLock(game, holder); // locked, so only the escape goal could move it
        ChudEntity killer = TestChuds.spawn(game, 0, 4);
        killer.enqueueTask(new KillTask(true, false, false, false, false));
        // Both killer and paused get the same KillTask, but paused has its tasks paused, so only
        // killer has an active kill task to keep it from fleeing.
        ChudEntity paused = TestChuds.spawn(game, 0, -4);
        paused.enqueueTask(new KillTask(true, false, false, false, false));
        paused.setTasksPaused(true);
        for (ChudEntity hurt : new ChudEntity[] {holder, killer, paused}) {
            hurt.method_5643(game.world().method_48963().method_48830(game.player), 1.0F);
        }
        // One tick for all three: holder stays put with its navigation reporting method_6357 true,
        // killer does not flee, and paused does.
        game.tick();
        assertFalse(holder.isFleeing());
        assertTrue(holder.method_5942().method_6357());
        assertFalse(killer.isFleeing());
        assertTrue(paused.isFleeing());
        game.stop();
    }

    @Test
    void horizontalSpeedIsCappedAndTheWalkCycleAdvances() {
        Launcher game = Launcher.start();
        ChudEntity chud = TestChuds.tamed(game);
        // Locked so no goal sets its velocity; the 20 ticks let it settle, so the walk phase reads
        // 0 before the push.
        toggleLock(game, chud);
        game.tick(20);
        assertEquals(0.0F, chud.getWalkCyclePhase(), 1e-3F);
        // The requested horizontal velocity (1.2, 1.6) has length 2.0. After one tick it is scaled
        // to length 0.7 with the 0.75 ratio kept, which gives (0.42, 0.56), and the walk phase
        // reads 2.8.
        chud.method_18800(1.2, 0.1, 1.6);
        game.tick();
        class_243 velocity = chud.method_18798();
        assertEquals(0.7, Math.hypot(velocity.field_1352, velocity.field_1350), 1e-6);
        assertEquals(0.75, velocity.field_1352 / velocity.field_1350, 1e-6);
        assertEquals(2.8F, chud.getWalkCyclePhase(), 1e-4F);
        game.stop();
    }
}
