package com.zenbetra.entity;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zenbetra.TestChuds;
import com.zenbetra.registry.ModEntities;
import com.zenbetra.registry.ModItems;
import com.zenbetra.roster.ChudRosterService;
import com.zenbetra.task.ChudTask;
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
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_5819;

import org.junit.jupiter.api.Test;

/** A chud's own save (writeNbt / readNbt of the entity) and its death. */
class ChudSaveAndDeathTest {

    private static void use(Launcher game, ChudEntity chud, class_1799 stack) {
        game.player.method_6122(class_1268.field_5808, stack);
        game.player.method_7287(chud, class_1268.field_5808);
    }

    @Test
    void chudWrittenAndReadIntoANewEntityKeepsItsLookInventoryTasksAndFlags() {
        Launcher game = Launcher.start();
        ChudEntity chud = TestChuds.tamed(game);
        use(game, chud, new class_1799(class_1802.field_8868));
        chud.method_59922().method_43052(1L); // the first bone meal roll (0.73) fails, the second (0.41) grows
        use(game, chud, new class_1799(class_1802.field_8324, 2));
        use(game, chud, new class_1799(class_1802.field_8324, 2));
        use(game, chud, new class_1799(ModItems.CHUD_HEART));
        chud.getInventory().method_5447(0, new class_1799(class_1802.field_8861, 12));
        chud.getInventory().method_5447(11, new class_1799(class_1802.field_8475));
        DepositTask deposit = new DepositTask(DepositTargetKind.CONTAINER, Optional.of(new class_2338(4, 64, -2)), true);
        KillTask kill = new KillTask(true, false, true, false, false);
        HarvestTask harvest = new HarvestTask(List.of(HarvestCropType.WHEAT, HarvestCropType.CARROTS));
        chud.enqueueTask(deposit);
        chud.enqueueTask(new FetchTask(List.of(new class_1799(class_1802.field_8179))));
        chud.enqueueTask(kill);
        chud.enqueueTask(harvest);
        chud.setTasksPaused(true);
        chud.setLooping(true);
        chud.setTaskSequenceFinished(true);
        chud.setFollowing(true);
        chud.setLocked(true);

        class_2487 nbt = chud.method_5647(new class_2487());
        assertEquals(1, nbt.method_10550("HairGrowth"));
        class_2487 unknown = new class_2487();
        unknown.method_10582("Type", "DANCE");
        nbt.method_10554("ChudTasks", 10).add(2, unknown);
        ChudEntity loaded = ModEntities.CHUD.method_5883(game.world());
        loaded.method_5651(nbt);

        assertFalse(loaded.isHairVisible());
        assertSame(class_1767.field_7963, loaded.getHairDyeColor());
        assertEquals(1, loaded.method_5647(new class_2487()).method_10550("HairGrowth"));
        assertTrue(loaded.isHoldingHeart());
        assertFalse(loaded.isHopeActive());
        assertEquals(12, loaded.getInventory().method_5438(0).method_7947());
        assertSame(class_1802.field_8861, loaded.getInventory().method_5438(0).method_7909());
        assertSame(class_1802.field_8475, loaded.getInventory().method_5438(11).method_7909());
        assertTrue(loaded.getInventory().method_5438(5).method_7960());
        // The unknown entry is skipped; the others keep their order.
        List<ChudTask> queue = loaded.getTaskQueue();
        assertEquals(4, queue.size());
        assertEquals(deposit, queue.get(0));
        assertSame(class_1802.field_8179, ((FetchTask) queue.get(1)).filterTemplates().get(0).method_7909());
        assertEquals(kill, queue.get(2));
        assertEquals(harvest, queue.get(3));
        assertTrue(loaded.isTasksPaused() && loaded.isLooping() && loaded.isTaskSequenceFinished());
        assertTrue(loaded.isFollowing() && loaded.isLocked());

        // Colour, flower and hope come back too; a save without HairColor or Flower keeps the defaults.
        nbt.method_10567("HairColor", (byte) class_1767.field_7964.method_7789());
        nbt.method_10582("Flower", "minecraft:poppy");
        nbt.method_10556("HopeActive", true);
        loaded.method_5651(nbt);
        assertSame(class_1767.field_7964, loaded.getHairDyeColor());
        assertSame(class_2246.field_10449, loaded.getHeadFlower().orElseThrow());
        assertTrue(loaded.isHopeActive());
        ChudEntity bare = ModEntities.CHUD.method_5883(game.world());
        bare.method_5651(new class_2487());
        assertSame(class_1767.field_7963, bare.getHairDyeColor());
        assertTrue(bare.getHeadFlower().isEmpty());
        assertTrue(bare.getTaskQueue().isEmpty());
    }

    @Test
    void deathDropsTheInventoryAndMaybeAHeartFragmentAndTheOnlineOwnerLosesTheEntry() {
        Launcher game = Launcher.start();
        ChudEntity chud = TestChuds.tamed(game);
        ChudEntity other = TestChuds.tamed(game);
        game.world().method_8390(class_1542.class, chud.method_5829().method_1014(16), e -> true).forEach(class_1542::method_31472);
        chud.getInventory().method_5447(3, new class_1799(class_1802.field_8861, 7));
        chud.getInventory().method_5447(10, new class_1799(class_1802.field_8475));

        long seed = 2109806390114113953L;
        boolean fragment = class_5819.method_43049(seed).method_43057() < 0.2f;
        chud.method_59922().method_43052(seed);
        while (chud.method_5805()) chud.method_5643(game.world().method_48963().method_48830(game.player), 5f);

        List<class_1792> drops = game.world().method_8390(class_1542.class, chud.method_5829().method_1014(16), e -> true)
                .stream().map(e -> e.method_6983().method_7909()).toList();
        assertTrue(fragment);
        assertEquals(List.of(ModItems.CHUD_HEART_FRAGMENT, class_1802.field_8861, class_1802.field_8475), drops);
        for (int i = 0; i < chud.getInventory().method_5439(); i++) assertTrue(chud.getInventory().method_5438(i).method_7960());
        assertTrue(ChudRosterService.get(game.player).findEntry(chud.method_5667()).isEmpty());
        assertTrue(ChudRosterService.get(game.player).findEntry(other.method_5667()).isPresent());

        // Another roll: no fragment, and an empty inventory drops nothing.
        other.method_59922().method_43052(1L);
        assertFalse(class_5819.method_43049(1L).method_43057() < 0.2f);
        other.method_5643(game.world().method_48963().method_48829(), 1000f);
        assertEquals(3, game.world().method_8390(class_1542.class, chud.method_5829().method_1014(16), e -> true).size());
        assertTrue(ChudRosterService.get(game.player).entries().isEmpty());
    }
}
