/*
 * Two persistence checks driven through Launcher. The first builds a roster through
 * ChudRosterService: a division, a chud assigned to it, a division sequence with state flags, a
 * chud's own sequence and 25 proficiency XP. It expects an equal but distinct roster after a new
 * Launcher starts from the stopped game's save data, and the same roster again on the player
 * entity that replaces a dead one. The second records deaths in DeadChudTracker while the game is
 * stopped, then expects the owner's rejoin to drop only the owned dead chud, from both the roster
 * and the tracker.
 */
package com.zenbetra.roster;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zenbetra.TestChuds;
import com.zenbetra.entity.ChudEntity;
import com.zenbetra.task.DepositTargetKind;
import com.zenbetra.task.DepositTask;
import com.zenbetra.task.KillTask;
import com.zenbetra.task.LumberjackTask;
import com.zenbetra.task.LumberjackWoodType;

import java.util.List;
import java.util.Optional;
import java.util.Set;
import java.util.UUID;

import net.fabricmc.loader.launch.Launcher;
import net.minecraft.class_2338;
import net.minecraft.class_3222;

import org.junit.jupiter.api.Test;

/** The player's roster attachment and the dead-chud tracker over saves, restarts, deaths and absent owners. */
class RosterPersistenceTest {

    @Test
    void rosterSurvivesASaveAndRestartAndTheOwnersRespawn() {
        Launcher game = Launcher.start();
        ChudEntity chud = TestChuds.tamed(game);
        class_3222 player = game.player;
        ChudRosterService.createDivision(player, "Farmers");
        // The id is read back as the roster's first division, which holds because createDivision
        // has made the only division so far.
        UUID division = ChudRosterService.get(player).divisions().get(0).id();
        ChudRosterService.assignChudDivision(player, chud.method_5667(), Optional.of(division));
        ChudRosterService.saveSequence(player, Optional.empty(), Optional.of(division), List.of(
                new DepositTask(DepositTargetKind.DROP_LOCATION, Optional.of(new class_2338(1, 2, 3)), false),
                new LumberjackTask(List.of(LumberjackWoodType.BIRCH))));
        ChudRosterService.setSequenceState(player, Optional.empty(), Optional.of(division), true, true);
        // An empty division with a chud id selects that chud's own sequence, apart from the
        // division-wide one saved above.
        ChudRosterService.saveSequence(player, Optional.of(chud.method_5667()), Optional.empty(),
                List.of(new KillTask(false, true, false, false, true)));
        ChudRosterService.addProficiencyXp(player, 25);
        ChudRosterData before = ChudRosterService.get(player);
        assertEquals(2, before.level());
        game.stop();

        Launcher restarted = Launcher.start(game.server.getSaveData());
        ChudRosterData after = ChudRosterService.get(restarted.player);
        // Distinct but equal means the roster was rebuilt from the save data rather than kept in
        // memory, and that ChudRosterData equality compares contents.
        assertNotSame(before, after);
        assertEquals(before, after);

        // The player dies and respawns: copyOnDeath carries the roster to the new player entity.
        class_3222 dying = restarted.player;
        dying.method_5643(restarted.world().method_48963().method_48829(), 1000f);
        class_3222 respawned = restarted.server.method_3760().method_14556(dying, false);
        assertNotSame(dying, respawned);
        assertEquals(before, ChudRosterService.get(respawned));
    }

    @Test
    void chudDyingWhileItsOwnerIsOfflineLeavesTheRosterWhenTheOwnerJoinsAgain() {
        Launcher game = Launcher.start();
        ChudEntity dead = TestChuds.tamed(game);
        ChudEntity alive = TestChuds.tamed(game);
        // Stopping first means both the chud's death and the recorded stranger death happen with
        // no owner online.
        game.stop();

        dead.method_5643(game.world().method_48963().method_48829(), 1000f);
        // This id matches no chud in the roster, so no join removes it; the later asserts show
        // purging is limited to the joining owner's chuds.
        UUID strangersChud = UUID.randomUUID();
        DeadChudTracker.get(game.server).recordDeath(strangersChud);
        assertEquals(Set.of(dead.method_5667(), strangersChud), DeadChudTracker.get(game.server).snapshot());
        game.server.method_3723(true, true, true);

        // A new server over the save loads the tracker; the owner's join purges the entry and the tracker forgets it.
        Launcher rejoined = Launcher.start(game.server.getSaveData());
        ChudRosterData roster = ChudRosterService.get(rejoined.player);
        assertTrue(roster.findEntry(dead.method_5667()).isEmpty());
        assertTrue(roster.findEntry(alive.method_5667()).isPresent());
        assertEquals(Set.of(strangersChud), DeadChudTracker.get(rejoined.server).snapshot());
        rejoined.stop();

        Launcher again = Launcher.start(game.server.getSaveData());
        assertEquals(Set.of(strangersChud), DeadChudTracker.get(again.server).snapshot());
        // One entry is left, the alive chud's, since the dead one was purged on the previous join.
        assertEquals(1, ChudRosterService.get(again.player).entries().size());
    }
}
