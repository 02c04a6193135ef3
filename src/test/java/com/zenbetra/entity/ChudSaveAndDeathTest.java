/*
 * Checks that a chud's whole state survives writing the save data, stopping the game and starting
 * a new one from it, and that a chud's death drops its inventory and maybe a heart fragment and
 * removes it from its online owner's roster. The save test sets dye, heart, flower, inventory, a
 * four-task queue and every flag, adds an unknown task to the stored NBT between stop and restart,
 * then compares the loaded entity field by field and checks the menu's status line. The death test
 * fixes the chud's random seed, so whether a fragment drops is known before the kill.
 */
package com.zenbetra.entity;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zenbetra.TestChuds;
import com.zenbetra.gui.MenuInput;
import com.zenbetra.registry.ModItems;
import com.zenbetra.roster.ChudRosterService;
import com.zenbetra.task.ChudTask;
import com.zenbetra.task.ChudTaskDescriptions;
import com.zenbetra.task.DepositTargetKind;
import com.zenbetra.task.DepositTask;
import com.zenbetra.task.FetchTask;
import com.zenbetra.task.HarvestCropType;
import com.zenbetra.task.HarvestTask;
import com.zenbetra.task.KillTask;

import java.util.List;
import java.util.Optional;

import net.fabricmc.loader.launch.Launcher;
import net.minecraft.class_1268;
import net.minecraft.class_1542;
import net.minecraft.class_1767;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_5819;

import org.junit.jupiter.api.Test;

/** A chud kept over a save and restart, and its death. */
class ChudSaveAndDeathTest {

    private static void use(Launcher game, ChudEntity chud, class_1799 stack) {
        game.player.method_6122(class_1268.field_5808, stack);
        game.player.method_7287(chud, class_1268.field_5808);
    }

    @Test
    void aSaveAndRestartBringsTheChudBackWhereItStoodWithItsLookInventoryTasksAndFlags() {
        Launcher game = Launcher.start();
        ChudEntity chud = TestChuds.tamed(game);
        // Red dye, then a heart, then bone meal until a flower appears.
        use(game, chud, new class_1799(class_1802.field_8264));
        use(game, chud, new class_1799(ModItems.CHUD_HEART));
        while (chud.getHeadFlower().isEmpty()) use(game, chud, new class_1799(class_1802.field_8324));
        chud.getInventory().method_5447(0, new class_1799(class_1802.field_8861, 12));
        chud.getInventory().method_5447(11, new class_1799(class_1802.field_8475));
        DepositTask deposit = new DepositTask(DepositTargetKind.CONTAINER, Optional.of(new class_2338(4, 64, -2)), true);
        KillTask kill = new KillTask(true, false, true, false, false);
        HarvestTask harvest = new HarvestTask(List.of(HarvestCropType.WHEAT, HarvestCropType.CARROTS));
        List<ChudTask> sequence = List.of(deposit, new FetchTask(List.of(new class_1799(class_1802.field_8179))), kill, harvest);
        // The sequence is saved in the owner's roster as well as queued on the chud.
        ChudRosterService.saveSequence(game.player, Optional.of(chud.method_5667()), Optional.empty(), sequence);
        ChudRosterService.setSequenceState(game.player, Optional.of(chud.method_5667()), Optional.empty(), false, true);
        sequence.forEach(chud::enqueueTask);
        chud.setTasksPaused(true);
        chud.setLooping(true);
        chud.setTaskSequenceFinished(true);
        chud.setFollowing(true);
        chud.setLocked(true);
        // The position is read before stop so the loaded chud's position can be compared with it.
        class_243 pos = chud.method_19538();
        game.stop();
        // A task kind this version does not know is skipped on load; the others keep their order.
        class_2487 unknown = new class_2487();
        unknown.method_10582("Type", "DANCE");
        // Finds this chud's saved NBT by UUID and inserts the unknown task at index 2 of
        // ChudTasks, a list of compounds (tag type 10), between fetch and kill.
        game.server.getSaveData().entities.stream().filter(nbt -> nbt.method_25926("UUID").equals(chud.method_5667()))
                .findFirst().orElseThrow().method_10554("ChudTasks", 10).add(2, unknown);

        Launcher restarted = Launcher.start(game.server.getSaveData());
        ChudEntity loaded = (ChudEntity) restarted.world().method_14190(chud.method_5667());
        // The restart gives a new entity object for the same UUID.
        assertNotSame(chud, loaded);
        assertEquals(pos, loaded.method_19538());
        assertEquals(chud.method_36454(), loaded.method_36454());
        assertEquals(restarted.player.method_5667(), loaded.method_6139());
        assertTrue(loaded.isHairVisible());
        assertSame(class_1767.field_7964, loaded.getHairDyeColor());
        assertEquals(chud.getHeadFlower(), loaded.getHeadFlower());
        assertTrue(loaded.isHoldingHeart());
        assertEquals(12, loaded.getInventory().method_5438(0).method_7947());
        assertSame(class_1802.field_8861, loaded.getInventory().method_5438(0).method_7909());
        assertSame(class_1802.field_8475, loaded.getInventory().method_5438(11).method_7909());
        assertTrue(loaded.getInventory().method_5438(5).method_7960());
        // Once the DANCE entry is skipped the queue reads deposit, fetch, kill, harvest; fetch is
        // checked by its filter item.
        assertEquals(List.of(deposit, kill, harvest), List.of(loaded.getTaskQueue().get(0), loaded.getTaskQueue().get(2), loaded.getTaskQueue().get(3)));
        assertSame(class_1802.field_8179, ((FetchTask) loaded.getTaskQueue().get(1)).filterTemplates().get(0).method_7909());
        assertTrue(loaded.isTasksPaused() && loaded.isLooping() && loaded.isTaskSequenceFinished());
        assertTrue(loaded.isFollowing() && loaded.isLocked());

        // The menu lists it as loaded: the status line shows the front of its queue.
        MenuInput input = new MenuInput(restarted);
        input.wearFedora(true);
        input.open();
        // The expected status is the front task's description passed with 80 through the client
        // font's method_27523; it must be among the texts of the menu's frame.
        String status = restarted.client.field_1772.method_27523(ChudTaskDescriptions.describe(deposit), 80);
        assertTrue(restarted.frame().texts().contains(status));
    }

    @Test
    void deathDropsTheInventoryAndMaybeAHeartFragmentAndTheOnlineOwnerLosesTheEntry() {
        Launcher game = Launcher.start();
        ChudEntity chud = TestChuds.tamed(game);
        ChudEntity other = TestChuds.tamed(game);
        // Items lying near the chud are removed first, so only drops from the death are listed.
        game.world().method_8390(class_1542.class, chud.method_5829().method_1014(16), e -> true).forEach(class_1542::method_31472);
        chud.getInventory().method_5447(3, new class_1799(class_1802.field_8861, 7));
        chud.getInventory().method_5447(10, new class_1799(class_1802.field_8475));

        long seed = 2109806390114113953L;
        // fragment compares this seed's first float with 0.2, and the assert below requires this
        // seed to give a fragment.
        boolean fragment = class_5819.method_43049(seed).method_43057() < 0.2f;
        chud.method_59922().method_43052(seed);
        while (chud.method_5805()) chud.method_5643(game.world().method_48963().method_48830(game.player), 5f);

        // Drops come in order: fragment first, then the inventory by slot, 3 then 10.
        List<class_1792> drops = game.world().method_8390(class_1542.class, chud.method_5829().method_1014(16), e -> true)
                .stream().map(e -> e.method_6983().method_7909()).toList();
        assertTrue(fragment);
        assertEquals(List.of(ModItems.CHUD_HEART_FRAGMENT, class_1802.field_8861, class_1802.field_8475), drops);
        for (int i = 0; i < chud.getInventory().method_5439(); i++) assertTrue(chud.getInventory().method_5438(i).method_7960());
        assertTrue(ChudRosterService.get(game.player).findEntry(chud.method_5667()).isEmpty());
        assertTrue(ChudRosterService.get(game.player).findEntry(other.method_5667()).isPresent());

        // Another roll: no fragment, and an empty inventory drops nothing.
        other.method_59922().method_43052(1L);
        // Seed 1's first float is not under 0.2, so no fragment. The other chud's inventory is
        // empty, so three items remain in the box, the first chud's drops, and the roster ends
        // empty.
        assertFalse(class_5819.method_43049(1L).method_43057() < 0.2f);
        other.method_5643(game.world().method_48963().method_48829(), 1000f);
        assertEquals(3, game.world().method_8390(class_1542.class, chud.method_5829().method_1014(16), e -> true).size());
        assertTrue(ChudRosterService.get(game.player).entries().isEmpty());
    }
}
