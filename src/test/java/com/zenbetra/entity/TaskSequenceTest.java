/*
 * Drives a tamed chud through task sequences from end to end. Each test builds blocks, containers
 * or mobs around it, then `start` saves the tasks and sets the sequence running through the same
 * client payloads the menu sends, and the game is ticked until the task queue drains or a
 * condition holds. Helpers read state back: `stacks` counts occupied container slots, `total`
 * counts an item in the chud's inventory and in nearby item entities, and `xp` flattens the
 * owner's roster level and points into one number. The last test swaps the client receiver for
 * roster snapshots and restores it in a `finally` block.
 */
package com.zenbetra.entity;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assertions.fail;

import com.zenbetra.TestChuds;
import com.zenbetra.network.ChudRosterSnapshotPayload;
import com.zenbetra.network.SaveTaskSequencePayload;
import com.zenbetra.network.SetSequenceStatePayload;
import com.zenbetra.registry.ModBlocks;
import com.zenbetra.registry.ModItems;
import com.zenbetra.roster.ChudProficiency;
import com.zenbetra.roster.ChudRosterData;
import com.zenbetra.roster.ChudRosterService;
import com.zenbetra.task.ChudTask;
import com.zenbetra.task.DepositTargetKind;
import com.zenbetra.task.DepositTask;
import com.zenbetra.task.FetchTask;
import com.zenbetra.task.HarvestCropType;
import com.zenbetra.task.HarvestTask;
import com.zenbetra.task.KillTask;
import com.zenbetra.task.LumberjackTask;
import com.zenbetra.task.LumberjackWoodType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;
import java.util.function.BooleanSupplier;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.impl.networking.LocalConnection;
import net.fabricmc.loader.launch.Launcher;
import net.minecraft.class_1296;
import net.minecraft.class_1299;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1311;
import net.minecraft.class_1429;
import net.minecraft.class_1542;
import net.minecraft.class_1588;
import net.minecraft.class_1767;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2302;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_2614;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3830;
import net.minecraft.class_3988;

import org.junit.jupiter.api.Test;

/** Sequences saved and started the way the menu does, run to completion by ExecuteTaskGoal on server ticks. */
class TaskSequenceTest {
    // Plain mobs of three kill categories (hostile, harmless animal, villager).
    static final class Hostile extends class_1588 {
        Hostile(class_1299<Hostile> type, class_1937 world) { super(type, world); }
    }
    /**
     * Both overrides return fixed answers: `method_6481` is false for any stack and `method_5613`
     * gives null.
     */
    static final class Animal extends class_1429 {
        Animal(class_1299<Animal> type, class_1937 world) { super(type, world); }
        @Override public boolean method_6481(class_1799 stack) { return false; }
        @Override public class_1296 method_5613(class_3218 world, class_1296 other) { return null; }
    }
    static final class Villager extends class_3988 {
        Villager(class_1299<Villager> type, class_1937 world) { super(type, world); }
        @Override public class_1296 method_5613(class_3218 world, class_1296 other) { return null; }
    }

    /**
     * The entity types are built once when the class loads, under the ids given here, and are
     * shared by every test. `HOSTILE` uses category `field_6302`, while `ANIMAL` and `VILLAGER`
     * share `field_6294`.
     */
    private static final class_1299<Hostile> HOSTILE = class_1299.class_1300.<Hostile>method_5903(Hostile::new, class_1311.field_6302).method_5905("test:hostile");
    private static final class_1299<Animal> ANIMAL = class_1299.class_1300.<Animal>method_5903(Animal::new, class_1311.field_6294).method_5905("test:animal");
    private static final class_1299<Villager> VILLAGER = class_1299.class_1300.<Villager>method_5903(Villager::new, class_1311.field_6294).method_5905("test:villager");

    /** Saves the sequence and starts it through the menu's payloads (the owner wears a fedora). */
    private static void start(Launcher game, ChudEntity chud, boolean looping, ChudTask... tasks) {
        // The owner must be wearing the fedora here for snapshots to reach them. The final test
        // takes it off to show that without it none arrive.
        game.player.method_5673(class_1304.field_6169, new class_1799(ModItems.FEDORA.get(class_1767.field_7963)));
        Optional<UUID> id = Optional.of(chud.method_5667());
        // The chud's UUID is paired with an empty second optional, and the tasks keep the argument
        // order, which becomes the queue order.
        ClientPlayNetworking.send(new SaveTaskSequencePayload(id, Optional.empty(), List.of(tasks)));
        setState(game, chud, true, looping);
    }

    private static void setState(Launcher game, ChudEntity chud, boolean running, boolean looping) {
        ClientPlayNetworking.send(new SetSequenceStatePayload(Optional.of(chud.method_5667()), Optional.empty(), running, looping));
        // This single tick is what lets the sent payloads take effect before the caller goes on.
        // The final test reads XP straight after `setState` and already sees one task completed in
        // that tick.
        game.tick();
    }

    /**
     * The condition is checked before each tick, so one that already holds costs no ticks. The
     * check after the loop lets a condition first met on the last tick still pass.
     */
    private static void tickUntil(Launcher game, int max, BooleanSupplier done) {
        for (int i = 0; i < max; i++) {
            if (done.getAsBoolean()) return;
            game.tick();
        }
        if (!done.getAsBoolean()) fail("not done after " + max + " ticks");
    }

    private static void place(Launcher game, class_2338 pos, class_2680 state) {
        game.world().method_8652(pos, state, 3);
    }

    private static class_2614 hopper(Launcher game, class_2338 at, class_1799... stacks) {
        // The block is placed first so that its block entity exists to be cast and filled.
        place(game, at, class_2246.field_10312.method_9564());
        class_2614 hopper = (class_2614) game.world().method_8321(at);
        // Stacks fill slots from 0 upward in argument order. `stacks` only inspects slots 0 to 4,
        // so at most five are meaningful.
        for (int i = 0; i < stacks.length; i++) hopper.method_5447(i, stacks[i]);
        return hopper;
    }

    private static int stacks(class_2614 hopper) {
        // Counts occupied slots, not item amounts. For example, `near` in the first test starts
        // with three stacks and gives 3.
        return (int) java.util.stream.IntStream.range(0, 5).filter(i -> !hopper.method_5438(i).method_7960()).count();
    }

    private static class_1792 item(ChudEntity chud, int slot) {
        return chud.getInventory().method_5438(slot).method_7909();
    }

    private static int age(class_2680 state) {
        // Crop blocks report their age through `method_9829`. Other states are read through the
        // `field_17000` property, so only states carrying it may be passed here.
        return state.method_26204() instanceof class_2302 crop ? crop.method_9829(state) : state.method_11654(class_3830.field_17000);
    }

    /** Items of a kind lying around the chud or in its inventory. */
    private static int total(Launcher game, ChudEntity chud, class_1792 item) {
        int n = 0;
        // Adds stack counts, not stack numbers, so 10 of one item in a single slot counts as 10.
        for (class_1799 s : chud.getInventory().getStacks()) n += s.method_7909() == item ? s.method_7947() : 0;
        // Item entities within 32 blocks of the chud's block position are added in, so drops not
        // yet picked up still count.
        for (class_1542 e : game.world().method_8390(class_1542.class, new class_238(chud.method_24515()).method_1014(32), e -> e.method_6983().method_7909() == item)) n += e.method_6983().method_7947();
        return n;
    }

    /** The owner's proficiency as XP points earned since level 1. */
    private static int xp(Launcher game) {
        ChudRosterData data = ChudRosterService.get(game.player);
        // Starts from the points held within the current level.
        int points = data.xp();
        // Adds the cost of every level already passed. Level 3 with 4 points gives
        // `xpToReachNextLevel(1) + xpToReachNextLevel(2) + 4`, so a level-up between two readings
        // does not spoil their difference.
        for (int level = 1; level < data.level(); level++) points += ChudProficiency.xpToReachNextLevel(level);
        return points;
    }

    @Test
    void fetchVisitsMatchingContainersUntilSlotsAreFull() {
        Launcher game = Launcher.start();
        ChudEntity chud = TestChuds.tamed(game);
        class_2338 c = chud.method_24515();
        // The containers sit 5, 9 and 12 blocks away, so "nearest first" gives the order `near`,
        // `mid`, `far`.
        class_2614 near = hopper(game, c.method_10069(5, 0, 0), new class_1799(class_1802.field_8475), new class_1799(class_1802.field_8861, 10), new class_1799(class_2246.field_10566, 5));
        class_2614 mid = hopper(game, c.method_10069(0, 0, 9), new class_1799(class_1802.field_8179), new class_1799(class_1802.field_8567),
                new class_1799(class_1802.field_8186), new class_1799(class_2246.field_10340), new class_1799(class_2246.field_10362));
        class_2614 far = hopper(game, c.method_10069(-12, 0, 0), new class_1799(class_2246.field_10431), new class_1799(class_2246.field_10037), new class_1799(class_2246.field_10511));
        // The first fetch has two filter items. The second has an empty list and takes anything.
        start(game, chud, false, new FetchTask(List.of(new class_1799(class_1802.field_8861), new class_1799(class_1802.field_8475))), new FetchTask(List.of()));

        // The filtered fetch opens the nearest matching container for the owner, waits, then takes
        // the axe to a tool slot and the wheat, leaving the dirt.
        tickUntil(game, 100, () -> near.viewers.contains(game.player));
        // All three stacks are still there while the owner views the container: nothing is taken
        // before the wait.
        assertEquals(3, stacks(near));
        // One task left means the filtered fetch has finished.
        tickUntil(game, 40, () -> chud.getTaskQueue().size() == 1);
        assertEquals(List.of(), near.viewers);
        assertEquals(class_1802.field_8475, item(chud, 9));
        assertEquals(class_1802.field_8861, item(chud, 0));
        // Although the filter stack has count 1, all 10 items were moved.
        assertEquals(10, chud.getInventory().method_5438(0).method_7947());
        // Only the stack that matched neither filter item is left in `near`.
        assertEquals(1, stacks(near));
        assertEquals(5, stacks(mid));

        // The unfiltered fetch takes anything, nearest container first, until slots 0-8 are full.
        int before = xp(game);
        tickUntil(game, 600, () -> chud.getTaskQueue().isEmpty());
        // The first unmatched stack lands in slot 1, right after the wheat in slot 0.
        assertEquals(class_2246.field_10566.method_8389(), item(chud, 1));
        // Slots 0 to 8 hold wheat and dirt, then `mid`'s five stacks, then two of `far`'s three.
        // With the slots full, one stack stays in `far`.
        assertEquals(List.of(0, 0, 1), List.of(stacks(near), stacks(mid), stacks(far)));
        for (int slot = 0; slot < 9; slot++) assertFalse(chud.getInventory().method_5438(slot).method_7960());
        // One completed task is worth 5 points, the same rate the last test counts.
        assertEquals(before + 5, xp(game));
    }

    @Test
    void depositGoesToContainerOwnerOrDropLocation() {
        Launcher game = Launcher.start();
        ChudEntity chud = TestChuds.tamed(game);
        class_2338 c = chud.method_24515();
        // The container starts empty, so every stack found in it later came from the chud.
        class_2614 hopper = hopper(game, c.method_10069(6, 0, 0));
        class_2338 drop = c.method_10069(0, 0, -8);
        ChudInventory inventory = chud.getInventory();
        inventory.method_5447(0, new class_1799(class_1802.field_8861, 10));
        inventory.method_5447(1, new class_1799(class_2246.field_10566, 5));
        inventory.method_5447(3, new class_1799(class_1802.field_8179, 3));
        inventory.method_5447(4, new class_1799(class_1802.field_8567, 2));
        // The three deposits run in order: container, then owner, then the drop location. Only the
        // last one has its flag set to true.
        start(game, chud, false, new DepositTask(DepositTargetKind.CONTAINER, Optional.of(hopper.method_11016()), false),
                new DepositTask(DepositTargetKind.OWNER_PLAYER, Optional.empty(), false),
                new DepositTask(DepositTargetKind.DROP_LOCATION, Optional.of(drop), true));

        // At the container it waits with the container open for the owner, then puts one stack in.
        tickUntil(game, 100, () -> hopper.viewers.contains(game.player));
        // Nothing is put in while the owner is still viewing the container.
        assertEquals(0, stacks(hopper));
        tickUntil(game, 40, () -> chud.getTaskQueue().size() == 2);
        assertEquals(List.of(), hopper.viewers);
        assertEquals(class_1802.field_8861, hopper.method_5438(0).method_7909());
        // Only the slot-0 stack went in; the other three remain for the later deposits.
        assertEquals(1, stacks(hopper));

        tickUntil(game, 600, () -> chud.getTaskQueue().isEmpty());
        Map<class_1792, class_1542> dropped = new HashMap<>();
        // Item entities within 20 blocks whose `method_24921` is the chud are keyed by item. This
        // works because the three dropped stacks are all of different items.
        game.world().method_8390(class_1542.class, new class_238(c).method_1014(20), e -> e.method_24921() == chud).forEach(e -> dropped.put(e.method_6983().method_7909(), e));
        // Three are found because the wheat went into the container and the other three stacks
        // were dropped.
        assertEquals(3, dropped.size());
        // One stack at its feet by the owner, then everything else at the drop location.
        assertTrue(dropped.get(class_2246.field_10566.method_8389()).method_5858(game.player) <= 6.25);
        // Exact equality with `method_24953` of the drop position shows both stacks were placed
        // there without scatter.
        assertEquals(class_243.method_24953(drop), dropped.get(class_1802.field_8179).method_19538());
        assertEquals(class_243.method_24953(drop), dropped.get(class_1802.field_8567).method_19538());
        for (int slot = 0; slot < 9; slot++) assertTrue(inventory.method_5438(slot).method_7960());
    }

    @Test
    void harvestBreaksAndReplantsMatureCrops() {
        Launcher game = Launcher.start();
        ChudEntity chud = TestChuds.tamed(game);
        class_2338 c = chud.method_24515();
        Map<class_2338, class_2680> crops = new HashMap<>();
        class_2248[] vanilla = {class_2246.field_10293, class_2246.field_10609, class_2246.field_10247, class_2246.field_10341};
        // The four crops sit at x offsets -6, -3, 0 and 3 on the row at z+4, each set to its
        // maximum age from `method_9827`.
        for (int i = 0; i < 4; i++) crops.put(c.method_10069(3 * i - 6, 0, 4), ((class_2302) vanilla[i]).method_9828(((class_2302) vanilla[i]).method_9827()));
        class_2338 berry = c.method_10069(6, 0, 4), chudCrop = c.method_10069(0, 0, -5);
        // The `field_16999` state is planted at age 3.
        crops.put(berry, class_2246.field_16999.method_9564().method_11657(class_3830.field_17000, 3));
        crops.put(chudCrop, ((class_2302) ModBlocks.CHUD_CROP).method_9828(7));
        // Unripe ones are left (ages low enough that random growth cannot ripen them meanwhile).
        crops.put(c.method_10069(3, 0, -5), ((class_2302) class_2246.field_10293).method_9828(5));
        // This one is planted at age 1, so it must not count as harvested.
        crops.put(c.method_10069(-3, 0, -5), class_2246.field_16999.method_9564().method_11657(class_3830.field_17000, 1));
        crops.forEach((pos, state) -> place(game, pos, state));
        start(game, chud, false, new HarvestTask(List.of(HarvestCropType.values())));

        // The state each crop was left in by its harvest (random growth before or after is ignored).
        Map<class_2338, class_2680> harvested = new HashMap<>();
        tickUntil(game, 1500, () -> {
            crops.forEach((pos, state) -> {
                // A crop counts as harvested the first time its age falls below its planted age.
                // `putIfAbsent` keeps that first state, so later growth cannot overwrite it.
                if (age(game.world().method_8320(pos)) < age(state)) harvested.putIfAbsent(pos, game.world().method_8320(pos));
            });
            return chud.getTaskQueue().isEmpty();
        });
        // The six are the four vanilla crops, the age-3 `field_16999` and the chud crop; both
        // unripe ones stay out.
        assertEquals(6, harvested.size());
        // Each vanilla crop is left at age 0 by the harvest.
        for (int i = 0; i < 4; i++) assertEquals(((class_2302) vanilla[i]).method_9828(0), harvested.get(c.method_10069(3 * i - 6, 0, 4)));
        // The `field_16999` crop drops from age 3 to 1 rather than being broken.
        assertEquals(crops.get(berry).method_11657(class_3830.field_17000, 1), harvested.get(berry));
        assertEquals(ModBlocks.CHUD_CROP.method_9564(), harvested.get(chudCrop));
        // Two `ChudEntity` instances within 32 blocks: the tamed one and one more that appeared
        // during the run.
        assertEquals(2, game.world().method_8390(ChudEntity.class, new class_238(c).method_1014(32), e -> true).size());
        assertEquals(2, total(game, chud, class_1802.field_8179));
        int berries = total(game, chud, class_1802.field_16998), seeds = total(game, chud, ModItems.CHUD_SEEDS);
        // Drop amounts vary, so only ranges are checked: 1 to 2 for `field_16998` and 2 to 4 for
        // `CHUD_SEEDS`.
        assertTrue(berries >= 1 && berries <= 2 && seeds >= 2 && seeds <= 4, berries + " berries, " + seeds + " seeds");
        assertTrue(chud.getInventory().getStacks().stream().anyMatch(s -> !s.method_7960()), "walked to the drops and picked some up");
    }

    @Test
    void lumberjackChopsChosenLogsBreakingWhatIsInTheWay() {
        Launcher game = Launcher.start();
        ChudEntity chud = TestChuds.tamed(game);
        class_2338 c = chud.method_24515();
        // The stone sits at x+7, directly between the chud and the oak log at x+8. The birch and
        // spruce are placed elsewhere and must not be touched when only oak is chosen.
        class_2338 oak = c.method_10069(8, 0, 0), stone = c.method_10069(7, 0, 0), birch = c.method_10069(-8, 0, 0), spruce = c.method_10069(0, 0, 8);
        place(game, oak, class_2246.field_10431.method_9564());
        place(game, stone, class_2246.field_10340.method_9564());
        place(game, birch, class_2246.field_10511.method_9564());
        place(game, spruce, class_2246.field_10037.method_9564());
        // Ticks each block showed the chud's crack overlay, and the tools it held meanwhile.
        Map<class_2338, Integer> overlay = new HashMap<>();
        List<class_1792> held = new ArrayList<>();
        // This condition also records state on every call. It counts ticks per position from
        // `breakingInfos` under the chud's id, and notes the held tool whenever an overlay exists.
        BooleanSupplier watch = () -> {
            var info = game.world().breakingInfos.get(chud.method_5628());
            if (info != null) {
                overlay.merge(info.pos(), 1, Integer::sum);
                held.add(chud.getHeldTool().method_7909());
            }
            return chud.getTaskQueue().isEmpty();
        };

        // Bare-handed: the stone between it and the oak log is broken first, then the log takes 60 ticks.
        start(game, chud, false, new LumberjackTask(List.of(LumberjackWoodType.OAK)));
        tickUntil(game, 400, watch);
        // The map holds exactly these two entries, so no other block was cracked on the way.
        assertEquals(Map.of(stone, 9, oak, 59), overlay);
        assertTrue(game.world().method_8320(oak).method_26215() && game.world().method_8320(stone).method_26215());
        // The birch is untouched because the task named only OAK.
        assertEquals(class_2246.field_10511, game.world().method_8320(birch).method_26204());
        // A single held item kind is seen for the whole run.
        assertEquals(List.of(class_1802.field_8162), held.stream().distinct().toList());

        // With an axe it holds the axe, a log takes 20 ticks, and the axe wears.
        overlay.clear();
        held.clear();
        // The slot-9 item is added before the next run, which changes both the break time and the
        // held tool.
        chud.getInventory().method_5447(9, new class_1799(class_1802.field_8475));
        start(game, chud, false, new LumberjackTask(List.of(LumberjackWoodType.SPRUCE)));
        tickUntil(game, 400, watch);
        assertEquals(Map.of(spruce, 19), overlay);
        assertEquals(List.of(class_1802.field_8475), held.stream().distinct().toList());
        // One log costs the slot-9 item one point of damage.
        assertEquals(1, chud.getInventory().method_5438(9).method_7919());
        // It walked to the dropped log, and takes it once the log's pickup delay is over.
        class_1542 log = game.world().method_8390(class_1542.class, new class_238(spruce).method_1014(2), e -> true).get(0);
        // A squared distance of at most 1.0 means the chud stands within one block of the log.
        assertTrue(chud.method_5858(log) <= 1.0);
        // The ten ticks cover the log's pickup delay; the log must be in the inventory only after
        // them.
        game.tick(10);
        assertTrue(chud.getInventory().getStacks().stream().anyMatch(s -> s.method_7909() == class_2246.field_10037.method_8389()));

        // In reach but facing a wall behind it: the ray goes to the log, so the wall stays.
        class_2338 at = chud.method_24515(), oakLog = at.method_10069(2, 0, 0), wall = at.method_10069(-2, 0, 0);
        place(game, oakLog, class_2246.field_10431.method_9564());
        place(game, wall, class_2246.field_10340.method_9564());
        // The wall is two blocks high, matching the log column.
        place(game, wall.method_10069(0, 1, 0), class_2246.field_10340.method_9564());
        // The chud is turned by `method_36456(90)` toward the wall, so the chosen block comes from
        // the ray to the log rather than from where the chud faces.
        chud.method_36456(90);
        overlay.clear();
        start(game, chud, false, new LumberjackTask(List.of(LumberjackWoodType.OAK)));
        tickUntil(game, 400, watch);
        // Only the log showed an overlay, taking 19 ticks with the slot-9 item still held.
        assertEquals(Map.of(oakLog, 19), overlay);
        assertEquals(class_2246.field_10340, game.world().method_8320(wall).method_26204());

        // A container in the way is not broken: the log is given up.
        at = chud.method_24515();
        oakLog = at.method_10069(0, 0, 3);
        place(game, oakLog, class_2246.field_10431.method_9564());
        class_2614 inTheWay = hopper(game, at.method_10069(0, 0, 2), new class_1799(class_1802.field_8861));
        // A second container is stacked on top, so the way to the log at z+3 is blocked two blocks
        // high.
        hopper(game, at.method_10069(0, 1, 2));
        overlay.clear();
        start(game, chud, false, new LumberjackTask(List.of(LumberjackWoodType.OAK)));
        tickUntil(game, 400, watch);
        // An empty map shows that no block, neither container nor log, was ever started.
        assertEquals(Map.of(), overlay);
        assertEquals(class_2246.field_10431, game.world().method_8320(oakLog).method_26204());
        // The same block entity instance is still in place and still holds its single stack.
        assertTrue(inTheWay == game.world().method_8321(at.method_10069(0, 0, 2)) && stacks(inTheWay) == 1);
    }

    @Test
    void killAttacksChosenCategoriesAndWaitsOutUnreachableOnes() {
        Launcher game = Launcher.start();
        ChudEntity chud = TestChuds.tamed(game);
        class_2338 c = chud.method_24515();
        Animal animal = ANIMAL.method_5899(game.world(), c.method_10069(-5, 0, 3));
        Hostile hostile = HOSTILE.method_5899(game.world(), c.method_10069(6, 0, 0));
        Villager villager = VILLAGER.method_5899(game.world(), c.method_10069(0, 0, 5));
        class_2338 pit = c.method_10069(0, 0, -8);
        Hostile walledIn = HOSTILE.method_5899(game.world(), pit);
        for (class_2338 wall : List.of(pit.method_10069(1, 0, 0), pit.method_10069(-1, 0, 0), pit.method_10069(0, 0, 1), pit.method_10069(0, 0, -1))) {
            place(game, wall, class_2246.field_10340.method_9564());
        }
        // Each target gets 4 health; the villager keeps its default health as the untouched
        // reference.
        for (class_1309 mob : List.of(animal, hostile, walledIn)) mob.method_6033(4.0F);
        chud.getInventory().method_5447(9, new class_1799(class_1802.field_8371));
        // With this flag combination, the test expects the animal and both hostiles to die and the
        // villager to keep full health.
        start(game, chud, false, new KillTask(true, false, true, false, false));

        List<Integer> hostileHitTicks = new ArrayList<>();
        int[] tick = {0};
        tickUntil(game, 400, () -> {
            // The threshold drops by 2 after each recorded hit. The first hit is seen below 4.0,
            // the second below 2.0, so a hit of 2 damage gives exactly two entries.
            if (hostile.method_6032() < 4.0F - 2 * hostileHitTicks.size()) hostileHitTicks.add(tick[0]);
            tick[0]++;
            return animal.method_29504() && hostile.method_29504();
        });
        assertEquals(class_1802.field_8371, chud.getHeldTool().method_7909());
        assertEquals(2, hostileHitTicks.size());
        // The two hits on the hostile land exactly 20 ticks apart.
        assertEquals(20, hostileHitTicks.get(1) - hostileHitTicks.get(0));
        assertEquals(4, chud.getInventory().method_5438(9).method_7919());

        // The walled-in hostile is found unreachable: the task waits, and tries it again 200 ticks later.
        game.tick();
        // One wall block is removed so the walled-in hostile becomes reachable. Until the task
        // retries, it has not noticed the opening.
        game.world().method_8650(pit.method_10069(0, 0, 1), false);
        // After 150 ticks, still inside the wait, the hostile is untouched and the task is still
        // queued.
        game.tick(150);
        assertFalse(chud.getTaskQueue().isEmpty());
        assertEquals(4.0F, walledIn.method_6032());
        // The remaining 150 ticks pass the retry point, by which the hostile must be dead and the
        // queue empty.
        tickUntil(game, 150, () -> chud.getTaskQueue().isEmpty());
        assertTrue(walledIn.method_29504());
        assertEquals(villager.method_6063(), villager.method_6032());
    }

    @Test
    void completionsGiveXpLoopingRotatesEndStopsAndPauseResumes() {
        Launcher game = Launcher.start();
        ChudEntity chud = TestChuds.tamed(game);
        UUID id = chud.method_5667();
        List<ChudRosterSnapshotPayload> snapshots = new ArrayList<>();
        // `put` returns the previous receiver, which is kept so that the `finally` block can
        // restore it for the other tests.
        Object client = LocalConnection.CLIENT_RECEIVERS.put(ChudRosterSnapshotPayload.ID,
                (ClientPlayNetworking.PlayPayloadHandler<ChudRosterSnapshotPayload>) (payload, context) -> snapshots.add(payload));
        try {
            // With nothing around, each task completes on its tick; looping moves it to the back.
            FetchTask fetch = new FetchTask(List.of());
            HarvestTask harvest = new HarvestTask(List.of(HarvestCropType.WHEAT));
            // The sequence is started with looping on.
            start(game, chud, true, fetch, harvest);
            int xp = xp(game);
            List<ChudTask> queue = List.copyOf(chud.getTaskQueue());
            // Three ticks complete fetch, harvest and fetch again, earning 15 points at 5 each.
            // Looping leaves the order rotated to harvest, then fetch.
            game.tick(3);
            assertEquals(xp + 15, xp(game));
            assertEquals(List.of(queue.get(1), queue.get(0)), chud.getTaskQueue());
            assertTrue(ChudRosterService.get(game.player).findEntry(id).orElseThrow().running());

            // Pausing in the roster alone: the next reconcile (within 100 calls) stops the goal.
            ChudRosterService.setSequenceState(game.player, Optional.of(id), Optional.empty(), false, true);
            tickUntil(game, 100, chud::isTasksPaused);
            xp = xp(game);
            queue = List.copyOf(chud.getTaskQueue());
            // Twenty paused ticks change neither the XP nor the queue.
            game.tick(20);
            assertEquals(xp, xp(game));
            assertEquals(queue, chud.getTaskQueue());

            // Resuming from the menu without looping continues from the same task, then the sequence
            // ends: the roster sequence is stopped and the fedora-wearing owner gets a snapshot.
            setState(game, chud, true, false);
            assertEquals(xp + 5, xp(game));
            assertEquals(List.of(queue.get(1)), chud.getTaskQueue());
            snapshots.clear();
            // The last task completes, which ends the sequence and sends exactly one snapshot
            // showing it stopped.
            game.tick();
            assertEquals(List.of(), chud.getTaskQueue());
            assertEquals(xp + 10, xp(game));
            assertEquals(1, snapshots.size());
            assertFalse(snapshots.get(0).data().findEntry(id).orElseThrow().running());
            assertFalse(ChudRosterService.get(game.player).findEntry(id).orElseThrow().running());
            // After the end, 150 more ticks earn nothing.
            game.tick(150);
            assertEquals(xp + 10, xp(game));

            // Started again at once, the saved sequence runs again; without a fedora no snapshot comes.
            setState(game, chud, true, false);
            game.player.method_5673(class_1304.field_6169, class_1799.field_8037);
            snapshots.clear();
            game.tick();
            assertEquals(List.of(), chud.getTaskQueue());
            // Four completions since the stored reading give 20 points.
            assertEquals(xp + 20, xp(game));
            assertEquals(List.of(), snapshots);
            assertFalse(ChudRosterService.get(game.player).findEntry(id).orElseThrow().running());
        } finally {
            // The receiver is restored even when an assertion fails.
            LocalConnection.CLIENT_RECEIVERS.put(ChudRosterSnapshotPayload.ID, client);
        }
    }
}
