/*
 * Runs the task at the head of a ChudEntity's queue, one method_6268 call at a time, and sends
 * each call to a fetch, harvest, lumberjack, kill or deposit handler; a task of any other kind is
 * dropped. Each handler picks a target (the nearest matching container, crop, log or entity, or a
 * deposit position), walks to it, and once there counts down a delay before it changes the world
 * and the Chud's inventory. Targets that cannot be reached go on per-kind cooldown maps keyed by
 * position or UUID, and a shared stall tracker catches approaches that stop getting closer. A
 * finished task either moves to the back of the queue when looping or is removed, which also gives
 * the owner proficiency XP when there is one. Every hundredth call into method_6264 also copies
 * looping, following, paused state and the saved sequence from the owner's roster.
 */
package com.zenbetra.entity;

import com.zenbetra.ZenbeTra;
import com.zenbetra.gui.ChudMenuServerHandler;
import com.zenbetra.registry.ModBlocks;
import com.zenbetra.registry.ModEntities;
import com.zenbetra.registry.ModItems;
import com.zenbetra.roster.ChudRosterData;
import com.zenbetra.roster.ChudRosterEntry;
import com.zenbetra.roster.ChudRosterService;
import com.zenbetra.task.ChudTask;
import com.zenbetra.task.DepositTargetKind;
import com.zenbetra.task.DepositTask;
import com.zenbetra.task.FetchTask;
import com.zenbetra.task.HarvestCropType;
import com.zenbetra.task.HarvestTask;
import com.zenbetra.task.InventoryTransfer;
import com.zenbetra.task.KillTask;
import com.zenbetra.task.LumberjackTask;
import com.zenbetra.task.LumberjackWoodType;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;
import java.util.function.BiPredicate;

import net.minecraft.class_11;
import net.minecraft.class_1263;
import net.minecraft.class_1268;
import net.minecraft.class_1297;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1352;
import net.minecraft.class_1429;
import net.minecraft.class_1542;
import net.minecraft.class_1588;
import net.minecraft.class_1657;
import net.minecraft.class_1743;
import net.minecraft.class_1937;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1829;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2302;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_239;
import net.minecraft.class_243;
import net.minecraft.class_2498;
import net.minecraft.class_2586;
import net.minecraft.class_2614;
import net.minecraft.class_2680;
import net.minecraft.class_2818;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3419;
import net.minecraft.class_3830;
import net.minecraft.class_3959;
import net.minecraft.class_3965;
import net.minecraft.class_3988;
import net.minecraft.class_5354;
import net.minecraft.class_6862;
import net.minecraft.server.MinecraftServer;

/**
 * One instance belongs to one ChudEntity. Nearly all of the target, countdown and cooldown state
 * below is reset by clearAutoDiscoveryTargets whenever the goal starts or stops, the queue is
 * interrupted or a task completes; attackCooldownTicks is the exception and carries over.
 */
public class ExecuteTaskGoal extends class_1352 {
   /**
    * Speed argument passed with every path request this goal makes.
    */
   private static final double MOVE_SPEED = 1.6;
   /**
    * 6.25 is 2.5 blocks squared; the deposit, fetch and harvest handlers count as arrived at or
    * inside this squared distance.
    */
   private static final double ARRIVAL_DISTANCE_SQ = 6.25;
   /**
    * Used only to derive the squared constant below, 4.5 × 4.5 = 20.25.
    */
   private static final double BLOCK_REACH_DISTANCE = 4.5;
   // Squared block reach; a harvest target within it is worked even when navigation gave up.
   private static final double BLOCK_REACH_DISTANCE_SQ = BLOCK_REACH_DISTANCE * BLOCK_REACH_DISTANCE;
   // Chopping starts once Chud is within these horizontal (squared) and vertical distances of the log.
   private static final double LUMBERJACK_HORIZONTAL_REACH_SQ = 9.0;
   /**
    * Compared with the absolute difference in Y, not a square, so a log up to 16 blocks above or
    * below still counts as in reach.
    */
   private static final double LUMBERJACK_VERTICAL_REACH = 16.0;
   // Squared melee reach for the kill-task attack check.
   private static final double ATTACK_REACH_DISTANCE_SQ = 9.0;
   // Break duration used when the raycast hits a block other than the targeted log.
   private static final int LUMBERJACK_OBSTRUCTION_TICKS = 10;
   /**
    * In tickChopping a swing and a sound play whenever breakProgressTicks is a multiple of 6
    * before the increment; a 20-tick axe chop therefore swings at 0, 6, 12 and 18, four times.
    */
   private static final int ARM_SWING_INTERVAL_TICKS = 6;
   /**
    * One block squared; tickWalkToDroppedItem stops chasing once the item is this close.
    */
   private static final double ITEM_PICKUP_DISTANCE_SQ = 1.0;
   /**
    * Set when a deposit or fetch target is reached; the container is opened when the countdown
    * reads CONTAINER_OPEN_WINDOW_TICKS, so with 30 and 3 it stays open for the last three calls
    * before the transfer.
    */
   private static final int CONTAINER_INTERACTION_DELAY_TICKS = 30;
   private static final int CONTAINER_OPEN_WINDOW_TICKS = 3;
   /**
    * Deposit approaches issue a fresh path every 20 calls, which lets an OWNER_PLAYER deposit
    * follow a moving owner.
    */
   private static final int OWNER_REPATH_INTERVAL_TICKS = 20;
   /**
    * Starts full, so the first roster reconcile happens on the hundredth call into method_6264.
    */
   private static final int RECONCILE_INTERVAL_TICKS = 100;
   /**
    * Search radii are caps; horizontalTaskSearchRadius lowers each horizontal one further to the
    * simulation distance in blocks.
    */
   private static final int FETCH_SEARCH_RADIUS_BLOCKS = 48;
   private static final int HARVEST_SEARCH_RADIUS_BLOCKS = 64;
   private static final int LUMBERJACK_SEARCH_RADIUS_BLOCKS = 64;
   private static final int HARVEST_VERTICAL_SEARCH_RADIUS_BLOCKS = 8;
   private static final int LUMBERJACK_VERTICAL_SEARCH_RADIUS_BLOCKS = 16;
   /**
    * Countdown, in handler calls, between reaching a crop and harvesting it.
    */
   private static final int HARVEST_ACTION_TICKS = 10;
   /**
    * Chop time for the targeted log; findTool(class_1743) decides between these two.
    */
   private static final int LUMBERJACK_TICKS_BARE_HANDED = 60;
   private static final int LUMBERJACK_TICKS_WITH_AXE = 20;
   /**
    * The kill search box is the Chud's bounding box grown by this many blocks on each side.
    */
   private static final int KILL_SEARCH_RADIUS_BLOCKS = 24;
   /**
    * After each hit the cooldown is set to 20 and drops by one on every tickKill call, so hits
    * land at most once per 20 calls.
    */
   private static final int ATTACK_INTERVAL_TICKS = 20;

   /**
    * The entity this goal drives; every world, inventory and queue access goes through it.
    */
   private final ChudEntity chud;
   /**
    * Shared by the deposit and kill repath timers; it is reset on start, on an interrupt and
    * whenever a new kill target is picked.
    */
   private int ticksSinceRepath;
   /**
    * Counted down inside method_6264, so it advances even while the goal is not running.
    */
   private int ticksUntilReconcile = RECONCILE_INTERVAL_TICKS;

   /**
    * A null target means the matching handler searches again on its next call.
    */
   private class_2338 currentFetchTarget;
   private class_2338 currentHarvestTarget;
   private class_2338 currentLumberjackTarget;

   /**
    * Dropped in tickKill once the entity is no longer alive or no longer matches the task's
    * categories.
    */
   private class_1309 currentKillTarget;
   /**
    * Not touched by clearAutoDiscoveryTargets, so a cooldown from one kill task carries into the
    * next.
    */
   private int attackCooldownTicks;
   /**
    * Set to 6 by triggerSwing and counted down in method_6268 to drive setSwingProgress.
    */
   private int swingAnimTicks;

   /**
    * Counts up towards breakDurationTicks during a chop.
    */
   private int breakProgressTicks;
   /**
    * A value above zero means a chop is in progress, which sends tickLumberjack straight to
    * tickChopping.
    */
   private int breakDurationTicks;
   /**
    * The block actually being broken; it differs from currentLumberjackTarget while an obstruction
    * in front of the log is cleared.
    */
   private class_2338 currentChopBlock;

   // Targets that could not be reached are skipped until the Chud's age reaches the stored value (now + 200 ticks).
   private static final int UNREACHABLE_COOLDOWN_TICKS = 200;
   /**
    * Keyed by position for blocks and by UUID for entities, because entities move; values are the
    * age at which the key becomes eligible again.
    */
   private final Map<class_2338, Integer> unreachableLumberjackTargets = new HashMap<>();
   private final Map<class_2338, Integer> unreachableHarvestTargets = new HashMap<>();
   private final Map<class_2338, Integer> unreachableFetchTargets = new HashMap<>();
   private final Map<UUID, Integer> unreachableKillTargets = new HashMap<>();

   /**
    * Expired entries are removed lazily here. For example, a key marked at age 1000 stores 1200:
    * at age 1199 this returns true, and at 1200 the entry is removed and false is returned.
    */
   private <T> boolean isUnreachable(Map<T, Integer> cooldowns, T key) {
      Integer eligibleAtAge = cooldowns.get(key);
      if (eligibleAtAge == null) {
         return false;
      } else if (this.chud.field_6012 >= eligibleAtAge) {
         cooldowns.remove(key);
         return false;
      } else {
         return true;
      }
   }

   /**
    * Marking again overwrites the old value, which restarts the 200-tick wait.
    */
   private <T> void markUnreachable(Map<T, Integer> cooldowns, T key) {
      cooldowns.put(key, this.chud.field_6012 + UNREACHABLE_COOLDOWN_TICKS);
   }

   // Stall detection while approaching a target: tracks the best distance reached so far.
   private double stallBestDistanceSq = Double.MAX_VALUE;
   /**
    * Consecutive calls without a large enough gain in distance.
    */
   private int stallTicks;
   // Ticks without getting closer before the approach counts as stalled.
   private static final int STALL_TIMEOUT_TICKS = 100;

   // Dropped items Chud walks to after chopping or harvesting.
   private class_1542 currentLumberjackItemTarget;
   /**
    * Set after a harvest to the nearest dropped item; it takes priority over everything else in
    * tickHarvest until the chase ends.
    */
   private class_1542 currentHarvestItemTarget;
   // Ticks until the next repath while chasing a dropped item.
   private int itemChaseRepathTicks;

   // Countdown for a container or harvest interaction; -1 when none is in progress.
   private int containerInteractionTicksRemaining = -1;
   // Container opened for the owner during an interaction; cleared when it ends.
   private class_1263 openContainerInventory;
   /**
    * Kept with the inventory so that closeOpenContainer passes method_5432 the same player that
    * method_5435 received.
    */
   private class_3222 openContainerViewer;

   // Set when the last kill scan skipped a candidate because it was unreachable.
   private boolean lastKillScanHadUnreachableCandidate;
   // Maximum number of kill candidates path-checked per scan.
   private static final int KILL_PATH_CHECK_CANDIDATE_LIMIT = 8;

   /**
    * The flag set given to method_6265 is fixed here and never changed later.
    */
   public ExecuteTaskGoal(ChudEntity chud) {
      this.chud = chud;
      this.method_6265(EnumSet.of(class_1352.class_4134.field_18405, class_1352.class_4134.field_18406));
   }

   /**
    * The roster countdown runs on every call, even when the goal will not start. The result is
    * true only when method_6181 holds, tasks are not paused and the queue has at least one task.
    */
   public boolean method_6264() {
      if (--this.ticksUntilReconcile <= 0) {
         this.ticksUntilReconcile = RECONCILE_INTERVAL_TICKS;
         this.reconcileWithRoster();
      }

      return this.chud.method_6181() && !this.chud.isTasksPaused() && !this.chud.getTaskQueue().isEmpty();
   }

   /**
    * Reuses the start condition, so calls made here also move the roster countdown.
    */
   public boolean method_6266() {
      return this.method_6264();
   }

   /**
    * Returns true unconditionally.
    */
   public boolean method_38846() {
      return true;
   }

   /**
    * Any interaction still pending from an earlier run is discarded. Only a deposit at the head of
    * the queue gets an initial path here, since pathToCurrentTarget skips every other kind.
    */
   public void method_6269() {
      this.ticksSinceRepath = 0;
      this.clearAutoDiscoveryTargets();
      this.containerInteractionTicksRemaining = -1;
      this.pathToCurrentTarget();
   }

   /**
    * Stops navigation with method_6340, drops all targets, closes any container opened for the
    * owner and clears the swing and the held tool.
    */
   public void method_6270() {
      this.chud.method_5942().method_6340();
      this.clearAutoDiscoveryTargets();
      this.abortContainerInteraction();
      this.swingAnimTicks = 0;
      this.chud.setSwingProgress(0.0F);
      this.chud.setHeldTool(class_1799.field_8037);
   }

   /**
    * Also empties every unreachable-cooldown map, so positions and entities skipped during the
    * last task become eligible again for the next one. It does not touch the interaction countdown
    * or an open container; callers that need that call abortContainerInteraction.
    */
   private void clearAutoDiscoveryTargets() {
      this.currentFetchTarget = null;
      this.unreachableFetchTargets.clear();
      this.currentHarvestTarget = null;
      this.currentHarvestItemTarget = null;
      this.unreachableHarvestTargets.clear();
      this.currentLumberjackItemTarget = null;
      this.clearLumberjackProgress();
      this.currentKillTarget = null;
      this.unreachableKillTargets.clear();
      this.resetStallTracking();
   }

   /**
    * Setting the best distance to MAX_VALUE makes the next isStalledApproaching call always count
    * as progress.
    */
   private void resetStallTracking() {
      this.stallBestDistanceSq = Double.MAX_VALUE;
      this.stallTicks = 0;
   }

   /**
    * Progress must beat the best squared distance by more than 0.25. For example, with a best of
    * 100, a reading of 99.8 does not count (99.8 is not below 99.75) and adds a stall tick. The
    * result turns true on the 101st call in a row without progress.
    */
   private boolean isStalledApproaching(class_243 target) {
      double distanceSq = this.chud.method_5707(target);
      if (distanceSq < this.stallBestDistanceSq - 0.25) {
         this.stallBestDistanceSq = distanceSq;
         this.stallTicks = 0;
         return false;
      } else {
         return ++this.stallTicks > STALL_TIMEOUT_TICKS;
      }
   }

   /**
    * Reports stage -1 for the chop block, the same value tickChopping sends when a break finishes.
    * It then clears the target and the lumberjack cooldowns, so the next tickLumberjack call
    * searches from scratch.
    */
   private void clearLumberjackProgress() {
      if (this.currentChopBlock != null && this.breakDurationTicks > 0 && this.chud.method_37908() instanceof class_3218 serverWorld) {
         serverWorld.method_8517(this.chud.method_5628(), this.currentChopBlock, -1);
      }

      this.currentLumberjackTarget = null;
      this.currentChopBlock = null;
      this.breakProgressTicks = 0;
      this.breakDurationTicks = 0;
      this.unreachableLumberjackTargets.clear();
   }

   /**
    * Every call first advances the swing animation and clears the held tool. Then it handles a
    * pending interrupt and sends the head task to its handler.
    */
   public void method_6268() {
      // After triggerSwing sets 6, successive calls give progress 1/6, 2/6 … 6/6. On the following
      // call swingAnimTicks is 0 and the non-zero progress is reset to 0.
      if (this.swingAnimTicks > 0) {
         this.swingAnimTicks--;
         this.chud.setSwingProgress((6 - this.swingAnimTicks) / 6.0F);
      }
      else if (this.chud.getSwingProgress() != 0.0F) {
         this.chud.setSwingProgress(0.0F);
      }

      // The tool is cleared every call; tickLumberjack and tickKill set an axe or sword again
      // later in the same call unless the Chud holds the heart, so tools show only during those
      // tasks.
      if (!this.chud.getHeldTool().method_7960()) {
         this.chud.setHeldTool(class_1799.field_8037);
      }

      // An interrupted queue gets the same reset as a fresh start, including abandoning any
      // half-finished container interaction.
      if (this.chud.consumeTaskQueueInterrupted()) {
         this.abortContainerInteraction();
         this.clearAutoDiscoveryTargets();
         this.ticksSinceRepath = 0;
         this.pathToCurrentTarget();
      }

      // Pausing closes any container and stops its countdown, but the current targets survive
      // until an interrupt, a stop or a completion clears them.
      if (this.chud.isTasksPaused() || this.chud.getTaskQueue().isEmpty()) {
         this.abortContainerInteraction();
         return;
      }

      // Only the head task is worked on; it leaves the queue only through completeCurrentTask or
      // the unknown-task branch below.
      ChudTask task = this.chud.getTaskQueue().get(0);
      if (task instanceof FetchTask fetch) {
         tickFetch(fetch);
         return;
      }
      if (task instanceof HarvestTask harvest) {
         tickHarvest(harvest);
         return;
      }
      if (task instanceof LumberjackTask lumberjack) {
         tickLumberjack(lumberjack);
         return;
      }
      if (task instanceof KillTask kill) {
         tickKill(kill);
         return;
      }
      // A deposit waits at the target for the interaction delay before transferring items.
      if (task instanceof DepositTask deposit) {
         // Nothing to deposit: the task is done.
         if (this.containerInteractionTicksRemaining < 0 && isChudInventoryEmpty()) {
            completeCurrentTask();
            return;
         }

         // The open-container step exists only for CONTAINER deposits; owner and drop-location
         // deposits just wait out the countdown.
         if (this.containerInteractionTicksRemaining >= 0) {
            if (deposit.targetKind() == DepositTargetKind.CONTAINER && this.containerInteractionTicksRemaining == CONTAINER_OPEN_WINDOW_TICKS && this.openContainerInventory == null) {
               deposit.targetPos().ifPresent(this::openContainer);
            }

            // The task completes after one transfer attempt, whatever the container accepted.
            if (--this.containerInteractionTicksRemaining <= 0) {
               executeDeposit(deposit);
               closeOpenContainer();
               this.containerInteractionTicksRemaining = -1;
               this.completeCurrentTask();
            }

            return;
         }

         // A null target, such as an owner that is not a class_1657 or a deposit without a
         // position, leaves the Chud waiting in place.
         class_243 target = this.resolveTargetPos(task);
         if (target == null) {
            return;
         }

         // The first path after start comes from pathToCurrentTarget; after that the Chud repaths
         // every 20 calls towards a target that may have moved.
         this.ticksSinceRepath++;
         if (this.ticksSinceRepath >= OWNER_REPATH_INTERVAL_TICKS) {
            this.ticksSinceRepath = 0;
            this.chud.method_5942().method_6337(target.field_1352, target.field_1351, target.field_1350, MOVE_SPEED);
         }

         // Arrival uses the squared distance to the target point: within 6.25 the 30-call
         // interaction countdown begins.
         if (this.chud.method_5649(target.field_1352, target.field_1351, target.field_1350) <= ARRIVAL_DISTANCE_SQ) {
            this.containerInteractionTicksRemaining = CONTAINER_INTERACTION_DELAY_TICKS;
         }

         return;
      }
      // Unknown tasks are removed through dequeueCurrentTask, with no XP, no looping rotation and
      // no target reset.
      ZenbeTra.LOGGER.warn("Chud {} had an unrecognized task in its queue ({}); dropping it.", this.chud.method_5667(), task == null ? "null" : task.getClass().getName());
      this.chud.dequeueCurrentTask();
   }

   /**
    * Does nothing when there is no owner UUID, no server, the owner is not online or the roster
    * has no entry for this Chud.
    */
   private void reconcileWithRoster() {
      UUID ownerUuid = this.chud.method_6139();
      MinecraftServer server = this.chud.method_5682();
      if (ownerUuid == null || server == null) {
         return;
      }

      class_3222 owner = server.method_3760().method_14602(ownerUuid);
      if (owner == null) {
         return;
      }

      ChudRosterData data = ChudRosterService.get(owner);
      Optional<ChudRosterEntry> entryOpt = data.findEntry(this.chud.method_5667());
      if (entryOpt.isEmpty()) {
         return;
      }

      ChudRosterService.ResolvedSequence resolved = ChudRosterService.resolveSequence(data, entryOpt.get());
      this.chud.setLooping(resolved.looping());
      this.chud.setFollowing(resolved.following());
      // The roster decides whether the Chud runs; a running Chud with an empty queue reloads the saved sequence unless it already finished.
      if (resolved.running()) {
         this.chud.setTasksPaused(false);
         // The saved sequence is appended only to an empty queue, so a running queue is never
         // doubled, and not after a finished non-looping run.
         if (this.chud.getTaskQueue().isEmpty() && !resolved.savedSequence().isEmpty() && !this.chud.isTaskSequenceFinished()) {
            this.chud.getTaskQueue().addAll(resolved.savedSequence());
         }
      } else {
         this.chud.setTasksPaused(true);
         // Clearing the finished flag lets a later resume reload the saved sequence.
         this.chud.setTaskSequenceFinished(false);
      }
   }

   /**
    * Only deposit tasks get a target from resolveTargetPos; the other kinds pick and path to their
    * own targets inside their handlers.
    */
   private void pathToCurrentTarget() {
      if (this.chud.getTaskQueue().isEmpty()) {
         return;
      }

      ChudTask task = this.chud.getTaskQueue().get(0);
      if (task instanceof FetchTask || task instanceof HarvestTask || task instanceof LumberjackTask || task instanceof KillTask) {
         return;
      }

      class_243 target = this.resolveTargetPos(task);
      if (target != null) {
         this.chud.method_5942().method_6337(target.field_1352, target.field_1351, target.field_1350, MOVE_SPEED);
      }
   }

   /**
    * OWNER_PLAYER follows method_35057 only when it is a class_1657; other deposit kinds use
    * method_24953 of the stored position, and any other task returns null.
    */
   private class_243 resolveTargetPos(ChudTask task) {
      if (task instanceof DepositTask deposit) {
         if (deposit.targetKind() == DepositTargetKind.OWNER_PLAYER) {
            return this.chud.method_35057() instanceof class_1657 owner ? owner.method_19538() : null;
         }

         return deposit.targetPos().map(class_243::method_24953).orElse(null);
      }

      return null;
   }

   /**
    * Gives the owner 5 proficiency XP per completed task when the owner is a class_3222. Looping
    * turns a queue [A, B, C] into [B, C, A] and never sets the finished flag.
    */
   private void completeCurrentTask() {
      class_3222 owner = this.chud.method_35057() instanceof class_3222 player ? player : null;
      if (owner != null) {
         ChudRosterService.addProficiencyXp(owner, 5);
      }

      if (this.chud.isLooping()) {
         ChudTask completed = this.chud.getTaskQueue().remove(0);
         this.chud.getTaskQueue().add(completed);
      } else {
         // Removing the last task of a non-looping queue sets the finished flag, which stops
         // reconcileWithRoster from reloading the saved sequence.
         this.chud.dequeueCurrentTask();
         if (this.chud.getTaskQueue().isEmpty()) {
            this.chud.setTaskSequenceFinished(true);
            // Only a Chud outside any division marks its own roster sequence as stopped.
            if (owner != null) {
               ChudRosterData data = ChudRosterService.get(owner);
               data.findEntry(this.chud.method_5667()).ifPresent((ChudRosterEntry entry) -> {
                  if (entry.divisionId().isEmpty()) {
                     ChudRosterService.setSequenceState(owner, Optional.of(this.chud.method_5667()), Optional.empty(), false, this.chud.isLooping());
                     ChudMenuServerHandler.sendSnapshotIfWearingFedora(owner, Optional.of(this.chud.method_5667()));
                  }
               });
            }
         }

      }

      // The reset also empties the cooldown maps, then only a deposit head gets a path right away.
      this.clearAutoDiscoveryTargets();
      if (!this.chud.getTaskQueue().isEmpty()) {
         this.pathToCurrentTarget();
      }
   }

   /**
    * Works in phases: a running countdown ends in a pull, a full inventory completes the task, no
    * target starts a search, and otherwise the Chud approaches the target.
    */
   private void tickFetch(FetchTask fetch) {
      if (this.containerInteractionTicksRemaining >= 0) {
         if (this.containerInteractionTicksRemaining == CONTAINER_OPEN_WINDOW_TICKS && this.openContainerInventory == null) {
            openContainer(this.currentFetchTarget);
         }

         if (--this.containerInteractionTicksRemaining <= 0) {
            // pullFromContainer reports whether matching items remain, which decides whether the
            // same container is visited again.
            boolean stillHasMatch = pullFromContainer(this.currentFetchTarget, fetch);
            closeOpenContainer();
            this.containerInteractionTicksRemaining = -1;
            // Forget the target once it is drained or the inventory is full.
            if (!stillHasMatch || isChudInventoryFull()) {
               this.currentFetchTarget = null;
            }
         }

         return;
      }

      // "Full" means each of slots 0–8 holds some stack, whatever its size.
      if (isChudInventoryFull()) {
         completeCurrentTask();
         return;
      }

      // Finding nothing completes the task; this includes the case where every candidate is on an
      // unreachable cooldown.
      if (this.currentFetchTarget == null) {
         this.currentFetchTarget = this.findNearestMatchingContainer(fetch);
         if (this.currentFetchTarget == null) {
            // Nothing found: forget unreachable marks so a later scan retries them.
            this.unreachableFetchTargets.clear();
            completeCurrentTask();
            return;
         }

         class_2338 pos = this.currentFetchTarget;
         // The path is requested once, when the target is chosen; after that, stall detection
         // alone decides whether to give up.
         this.chud.method_5942().method_6337(pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5, MOVE_SPEED);
         this.resetStallTracking();
      }

      // Arrival at the block centre starts the 30-call countdown; otherwise a stalled approach
      // puts the container on cooldown and the next call searches again.
      class_243 fetchTargetCenter = class_243.method_24953(this.currentFetchTarget);
      if (this.chud.method_5707(fetchTargetCenter) <= ARRIVAL_DISTANCE_SQ) {
         this.containerInteractionTicksRemaining = CONTAINER_INTERACTION_DELAY_TICKS;
      }
      else if (this.isStalledApproaching(fetchTargetCenter)) {
         this.markUnreachable(this.unreachableFetchTargets, this.currentFetchTarget);
         this.currentFetchTarget = null;
      }
   }

   /**
    * Does nothing unless the world is a class_3218, the owner is online and method_11250 finds an
    * inventory at pos. The interaction goes ahead without it, and later calls in the same
    * countdown do not try again.
    */
   private void openContainer(class_2338 pos) {
      MinecraftServer server = this.chud.method_5682();
      UUID ownerUuid = this.chud.method_6139();
      if (server == null || ownerUuid == null || !(this.chud.method_37908() instanceof class_3218 serverWorld)) {
         return;
      }

      class_3222 owner = server.method_3760().method_14602(ownerUuid);
      if (owner == null) {
         return;
      }

      class_1263 inventory = class_2614.method_11250(serverWorld, pos);
      if (inventory == null) {
         return;
      }

      inventory.method_5435(owner);
      this.openContainerInventory = inventory;
      this.openContainerViewer = owner;
   }

   /**
    * Skips method_5432 when the inventory is a class_2586 whose method_11015 returns true. Both
    * fields are cleared either way, so a second call does nothing.
    */
   private void closeOpenContainer() {
      if (this.openContainerInventory != null && this.openContainerViewer != null) {
         if (!(this.openContainerInventory instanceof class_2586 blockEntity) || !blockEntity.method_11015()) {
            this.openContainerInventory.method_5432(this.openContainerViewer);
         }
      }

      this.openContainerInventory = null;
      this.openContainerViewer = null;
   }

   private void abortContainerInteraction() {
      this.closeOpenContainer();
      this.containerInteractionTicksRemaining = -1;
   }

   /**
    * Only slots 0–8 are checked, while findTool scans every slot. For example, nine slots each
    * holding a single item count as full.
    */
   private boolean isChudInventoryFull() {
      class_1263 inventory = this.chud.getInventory();

      for (int i = 0; i < 9; i++) {
         if (inventory.method_5438(i).method_7960()) {
            return false;
         }
      }

      return true;
   }

   /**
    * Empty means slots 0–8 are all empty; stacks in higher slots are ignored, just as
    * executeDeposit never moves them.
    */
   private boolean isChudInventoryEmpty() {
      class_1263 inventory = this.chud.getInventory();

      for (int i = 0; i < 9; i++) {
         if (!inventory.method_5438(i).method_7960()) {
            return false;
         }
      }

      return true;
   }

   /**
    * Returns the first stack whose item is an instance of toolClass, in slot order, or
    * class_1799.field_8037 when none is found, which callers test with method_7960.
    */
   private class_1799 findTool(Class<? extends class_1792> toolClass) {
      class_1263 inventory = this.chud.getInventory();

      for (int i = 0; i < inventory.method_5439(); i++) {
         class_1799 stack = inventory.method_5438(i);
         if (!stack.method_7960() && toolClass.isInstance(stack.method_7909())) {
            return stack;
         }
      }

      return class_1799.field_8037;
   }

   private class_1799 findToolByTag(class_6862<class_1792> tag) {
      class_1263 inventory = this.chud.getInventory();

      for (int i = 0; i < inventory.method_5439(); i++) {
         class_1799 stack = inventory.method_5438(i);
         if (!stack.method_7960() && stack.method_31573(tag)) {
            return stack;
         }
      }

      return class_1799.field_8037;
   }

   /**
    * Starting at 6 matches the divisor method_6268 uses when turning the countdown into swing
    * progress.
    */
   private void triggerSwing() {
      this.chud.method_6104(class_1268.field_5808);
      this.swingAnimTicks = 6;
   }

   /**
    * Horizontal squared distance under 0.16 (0.4 blocks) means the block is almost straight above
    * or below, so no look target is set.
    */
   private void lookAtBlock(class_2338 pos) {
      double dx = pos.method_10263() + 0.5 - this.chud.method_23317();
      double dz = pos.method_10260() + 0.5 - this.chud.method_23321();
      if (dx * dx + dz * dz < 0.16) {
         return;
      }

      this.chud.method_5988().method_6230(pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5, 10.0F, 10.0F);
   }

   /**
    * For example, with the Chud at (10.5, 64, 10.5) and a log at (12, 70, 10): dx is -2 and dz is
    * 0, giving 4 ≤ 9, and the vertical gap 6 ≤ 16, so the log is in reach.
    */
   private boolean isWithinChopReach(class_2338 pos) {
      double dx = this.chud.method_23317() - (pos.method_10263() + 0.5);
      double dz = this.chud.method_23321() - (pos.method_10260() + 0.5);
      double horizontalDistanceSq = dx * dx + dz * dz;
      double verticalDistance = Math.abs(this.chud.method_23318() - pos.method_10264());
      return horizontalDistanceSq <= LUMBERJACK_HORIZONTAL_REACH_SQ && verticalDistance <= LUMBERJACK_VERTICAL_REACH;
   }

   // Returns the block actually hit on the line from the eyes to the target's centre, or the intended target if no block is hit.
   private class_2338 raycastChopTarget(class_2338 intendedTarget) {
      if (!(this.chud.method_37908() instanceof class_3218 serverWorld)) {
         return intendedTarget;
      }

      class_243 eyePos = this.chud.method_33571();
      class_243 endPos = class_243.method_24953(intendedTarget);
      class_3959 context = new class_3959(eyePos, endPos, class_3959.class_3960.field_17559, class_3959.class_242.field_1348, this.chud);
      class_3965 hit = serverWorld.method_17742(context);
      // Only a hit of type field_1332 replaces the target; any other result keeps the intended
      // position.
      return hit.method_17783() == class_239.class_240.field_1332 ? hit.method_17777() : intendedTarget;
   }

   /**
    * Uses the same 0.4-block guard as lookAtBlock, measured between the two entities' positions.
    */
   private void lookAtEntity(class_1309 target) {
      double dx = target.method_23317() - this.chud.method_23317();
      double dz = target.method_23321() - this.chud.method_23321();
      if (dx * dx + dz * dz < 0.16) {
         return;
      }

      this.chud.method_5988().method_6226(target, 10.0F, 10.0F);
   }

   /**
    * Looks for class_1542 entities in pos's box grown by method_1014(2.0) that pass method_5805,
    * and keeps the one with the smallest method_5858 distance to the Chud; null when there is
    * none.
    */
   private class_1542 findNearestDroppedItem(class_2338 pos) {
      if (!(this.chud.method_37908() instanceof class_3218 serverWorld)) {
         return null;
      }

      List<class_1542> items = serverWorld.method_8390(class_1542.class, new class_238(pos).method_1014(2.0), class_1297::method_5805);
      class_1542 best = null;
      double bestDistanceSq = Double.MAX_VALUE;

      for (class_1542 item : items) {
         double distanceSq = this.chud.method_5858(item);
         if (distanceSq < bestDistanceSq) {
            bestDistanceSq = distanceSq;
            best = item;
         }
      }

      return best;
   }

   /**
    * Returns true while the chase should go on. It returns false when the item is gone, the Chud
    * is within one block or a repath fails. Callers set the repath counter to 0, so the first call
    * paths at once, and later paths come every 20 calls.
    */
   private boolean tickWalkToDroppedItem(class_1542 item) {
      if (!item.method_5805()) {
         return false;
      }

      if (this.chud.method_5858(item) <= ITEM_PICKUP_DISTANCE_SQ) {
         return false;
      }

      if (this.itemChaseRepathTicks <= 0) {
         boolean pathFound = this.chud.method_5942().method_6335(item, MOVE_SPEED);
         this.itemChaseRepathTicks = 20;
         if (!pathFound) {
            return false;
         }
      }
      else {
         this.itemChaseRepathTicks--;
      }

      return true;
   }

   /**
    * Scans a box around the Chud's block, skips columns whose chunk method_8393 reports unloaded
    * and keeps the closest match. At full radius a harvest scan covers 129 × 129 × 17 = 282,897
    * positions and a lumberjack scan 129 × 129 × 33 = 549,153.
    */
   private class_2338 findNearestMatchingBlock(int horizontalRadius, int verticalRadius, BiPredicate<class_2338, class_2680> matcher) {
      if (!(this.chud.method_37908() instanceof class_3218 serverWorld)) {
         return null;
      }

      horizontalRadius = horizontalTaskSearchRadius(serverWorld, horizontalRadius);
      class_2338 origin = this.chud.method_24515();
      class_2338.class_2339 mutable = new class_2338.class_2339();
      class_2338 best = null;
      double bestDistanceSq = Double.MAX_VALUE;

      for (int dx = -horizontalRadius; dx <= horizontalRadius; dx++) {
         for (int dz = -horizontalRadius; dz <= horizontalRadius; dz++) {
            // Addition binds tighter than the shift, so this is (x + dx) >> 4, the chunk
            // coordinate of the column.
            if (!serverWorld.method_8393(origin.method_10263() + dx >> 4, origin.method_10260() + dz >> 4)) {
               continue;
            }

            for (int dy = -verticalRadius; dy <= verticalRadius; dy++) {
               mutable.method_10103(origin.method_10263() + dx, origin.method_10264() + dy, origin.method_10260() + dz);
               double distanceSq = this.chud.method_5707(class_243.method_24953(mutable));
               // Positions no closer than the current best are skipped before the matcher runs, so
               // block state reads and cooldown lookups happen only for candidates that could win.
               // Ties keep the first one found.
               if (distanceSq >= bestDistanceSq) {
                  continue;
               }

               if (matcher.test(mutable, serverWorld.method_8320(mutable))) {
                  // The cursor is reused for every later position, so the best position is kept
                  // through method_10062 rather than as the cursor itself.
                  best = mutable.method_10062();
                  bestDistanceSq = distanceSq;
               }
            }
         }
      }

      return best;
   }

   /**
    * The server's method_38651 value is multiplied by 16; for example, a value of 2 gives 32,
    * which cuts a 64-block harvest scan down to 32.
    */
   private int horizontalTaskSearchRadius(class_3218 world, int maxRadius) {
      int simulationDistanceBlocks = world.method_8503().method_3760().method_38651() * 16;
      return Math.min(maxRadius, simulationDistanceBlocks);
   }

   private int fetchSearchRadius(class_3218 world) {
      return horizontalTaskSearchRadius(world, FETCH_SEARCH_RADIUS_BLOCKS);
   }

   /**
    * Scans whole chunks rather than blocks. A 48-block radius gives chunkRadius 48 / 16 + 1 = 4,
    * so a 9 × 9 grid of chunks. Only block entities that are class_1263 inventories count, and
    * each must lie inside the spherical radius and hold a matching item.
    */
   private class_2338 findNearestMatchingContainer(FetchTask fetch) {
      if (!(this.chud.method_37908() instanceof class_3218 serverWorld)) {
         return null;
      }

      int radius = fetchSearchRadius(serverWorld);
      int chunkRadius = radius / 16 + 1;
      int chudChunkX = this.chud.method_31477() >> 4;
      int chudChunkZ = this.chud.method_31479() >> 4;
      double radiusSq = (double)radius * radius;
      // Filter templates are reduced to their items, so matching ignores everything on a stack
      // except its item.
      List<class_1792> filterItems = fetch.filterTemplates().stream().map(class_1799::method_7909).toList();
      class_2338 best = null;
      double bestDistanceSq = Double.MAX_VALUE;

      for (int dx = -chunkRadius; dx <= chunkRadius; dx++) {
         for (int dz = -chunkRadius; dz <= chunkRadius; dz++) {
            int chunkX = chudChunkX + dx;
            int chunkZ = chudChunkZ + dz;
            if (!serverWorld.method_8393(chunkX, chunkZ)) {
               continue;
            }

            class_2818 chunk = serverWorld.method_8497(chunkX, chunkZ);

            for (Map.Entry<class_2338, class_2586> entry : chunk.method_12214().entrySet()) {
               if (!(entry.getValue() instanceof class_1263 inventory)) {
                  continue;
               }

               class_2338 pos = entry.getKey();
               if (isUnreachable(this.unreachableFetchTargets, pos)) {
                  continue;
               }

               double distanceSq = this.chud.method_5707(class_243.method_24953(pos));
               // Keeps the position only if it is within the radius and strictly closer than the
               // best so far.
               if (!(distanceSq > radiusSq) && !(distanceSq >= bestDistanceSq)) {
                  if (containerHasMatch(inventory, filterItems)) {
                     best = pos;
                     bestDistanceSq = distanceSq;
                  }
               }
            }
         }
      }

      return best;
   }

   /**
    * An empty filter list matches any non-empty slot.
    */
   private boolean containerHasMatch(class_1263 inventory, List<class_1792> filterItems) {
      for (int i = 0; i < inventory.method_5439(); i++) {
         class_1799 stack = inventory.method_5438(i);
         if (!stack.method_7960() && (filterItems.isEmpty() || filterItems.contains(stack.method_7909()))) {
            return true;
         }
      }

      return false;
   }

   /**
    * Moves matching stacks slot by slot into the Chud: tools go through insertTool, the rest
    * through insertGeneral, and whatever did not fit is written back. It stops as soon as slots
    * 0–8 are all occupied and then rescans the container for anything still matching.
    */
   private boolean pullFromContainer(class_2338 pos, FetchTask fetch) {
      if (!(this.chud.method_37908() instanceof class_3218 serverWorld)) {
         return false;
      }

      class_1263 container = class_2614.method_11250(serverWorld, pos);
      if (container == null) {
         return false;
      }

      List<class_1792> filterItems = fetch.filterTemplates().stream().map(class_1799::method_7909).toList();
      ChudInventory chudInventory = this.chud.getInventory();

      for (int i = 0; i < container.method_5439(); i++) {
         class_1799 stack = container.method_5438(i);
         if (stack.method_7960() || !filterItems.isEmpty() && !filterItems.contains(stack.method_7909())) {
            continue;
         }

         class_1799 remainder = ChudInventory.isTool(stack) ? chudInventory.insertTool(stack) : chudInventory.insertGeneral(stack);
         container.method_5447(i, remainder);
         container.method_5431();
         if (isChudInventoryFull()) {
            break;
         }
      }

      return containerHasMatch(container, filterItems);
   }

   /**
    * Phases run in order: chase a dropped item, run the harvest countdown, approach the current
    * crop, then search for a new one.
    */
   private void tickHarvest(HarvestTask harvest) {
      if (this.currentHarvestItemTarget != null) {
         if (this.tickWalkToDroppedItem(this.currentHarvestItemTarget)) {
            return;
         }

         this.currentHarvestItemTarget = null;
      }

      // The Chud keeps facing the crop during the 10-call countdown. It then harvests and starts
      // chasing the nearest drop around that spot, even when harvestCrop found nothing left to
      // take.
      if (this.containerInteractionTicksRemaining >= 0) {
         lookAtBlock(this.currentHarvestTarget);
         if (--this.containerInteractionTicksRemaining <= 0) {
            class_2338 harvestedPos = this.currentHarvestTarget;
            harvestCrop(harvestedPos, harvest);
            this.containerInteractionTicksRemaining = -1;
            this.currentHarvestTarget = null;
            this.currentHarvestItemTarget = findNearestDroppedItem(harvestedPos);
            this.itemChaseRepathTicks = 0;
         }

         return;
      }

      if (this.currentHarvestTarget != null) {
         class_243 harvestTargetCenter = class_243.method_24953(this.currentHarvestTarget);
         double distanceSq = this.chud.method_5707(harvestTargetCenter);
         // Short-circuit evaluation means the stall counter only advances while method_6357 is
         // false.
         boolean navigationGaveUp = this.chud.method_5942().method_6357() || this.isStalledApproaching(harvestTargetCenter);
         // For example, at a squared distance of 16 the Chud is not yet arrived (over 6.25), but
         // once navigation gives up it still harvests, because 16 ≤ 20.25.
         if (distanceSq <= ARRIVAL_DISTANCE_SQ || (navigationGaveUp && distanceSq <= BLOCK_REACH_DISTANCE_SQ)) {
            this.containerInteractionTicksRemaining = HARVEST_ACTION_TICKS;
            return;
         }

         if (!navigationGaveUp) {
            return;
         }

         this.markUnreachable(this.unreachableHarvestTargets, this.currentHarvestTarget);
         this.currentHarvestTarget = null;
      }

      // Checked only when no target is being worked, so a harvest already under way finishes even
      // if the inventory fills meanwhile.
      if (isChudInventoryFull()) {
         completeCurrentTask();
         return;
      }

      // The unreachable check runs inside the matcher, so positions on cooldown are passed over
      // while closer candidates are still considered.
      this.currentHarvestTarget = findNearestMatchingBlock(HARVEST_SEARCH_RADIUS_BLOCKS, HARVEST_VERTICAL_SEARCH_RADIUS_BLOCKS, (pos, state) -> {
         return !isUnreachable(this.unreachableHarvestTargets, pos) && matchingHarvestCrop(state, harvest) != null;
      });
      if (this.currentHarvestTarget == null) {
         // Clear unreachable marks before giving up, as in tickFetch.
         this.unreachableHarvestTargets.clear();
         completeCurrentTask();
         return;
      }

      class_2338 pos = this.currentHarvestTarget;
      if (this.chud.method_5707(class_243.method_24953(pos)) <= ARRIVAL_DISTANCE_SQ) {
         this.resetStallTracking();
         this.containerInteractionTicksRemaining = HARVEST_ACTION_TICKS;
         return;
      }

      // Unlike fetch and lumberjack paths, this one aims at the block's base Y rather than its
      // centre. A failed path puts the crop on cooldown, and the next call searches again.
      boolean pathFound = this.chud.method_5942().method_6337(pos.method_10263() + 0.5, pos.method_10264(), pos.method_10260() + 0.5, MOVE_SPEED);
      if (pathFound) {
         this.resetStallTracking();
      } else {
         this.markUnreachable(this.unreachableHarvestTargets, pos);
         this.currentHarvestTarget = null;
      }
   }

   /**
    * Returns the first type in harvest.crops() order that matches. A sweet berry bush needs block
    * field_16999 with field_17000 at least 3; any other type needs its own cropBlock to be a
    * class_2302 for which method_9825 is true.
    */
   private HarvestCropType matchingHarvestCrop(class_2680 state, HarvestTask harvest) {
      for (HarvestCropType type : harvest.crops()) {
         if (type == HarvestCropType.SWEET_BERRY_BUSH) {
            if (state.method_27852(class_2246.field_16999) && state.method_11654(class_3830.field_17000) >= 3) {
               return type;
            }

            continue;
         }

         if (!state.method_27852(type.cropBlock())) {
            continue;
         }

         if (state.method_26204() instanceof class_2302 cropBlock && cropBlock.method_9825(state)) {
            return type;
         }
      }

      return null;
   }

   /**
    * The state is checked again because the block may have changed during the countdown; if it no
    * longer matches, nothing happens to the world.
    */
   private void harvestCrop(class_2338 pos, HarvestTask harvest) {
      if (!(this.chud.method_37908() instanceof class_3218 serverWorld)) {
         return;
      }

      class_2680 state = serverWorld.method_8320(pos);
      HarvestCropType type = matchingHarvestCrop(state, harvest);
      if (type == null) {
         return;
      }

      switch (type) {
         case SWEET_BERRY_BUSH: {
            int count = 1 + serverWorld.field_9229.method_43048(2);
            class_2248.method_9577(serverWorld, pos, new class_1799(class_1802.field_16998, count));
            // The bush stays in place with field_17000 set back to 1 rather than being removed.
            serverWorld.method_8652(pos, state.method_11657(class_3830.field_17000, 1), 2);
            break;
         }
         // The crop spawns a new ChudEntity at the block centre with a random yaw, drops 2 plus
         // method_43048(3) CHUD_SEEDS and is set back to CHUD_CROP's default state, so the same
         // spot can be harvested again later.
         case CHUD_CROP: {
            serverWorld.method_8650(pos, false);
            ChudEntity newChud = new ChudEntity(ModEntities.CHUD, serverWorld);
            newChud.method_5808(pos.method_10263() + 0.5, pos.method_10264(), pos.method_10260() + 0.5, serverWorld.method_8409().method_43057() * 360.0F, 0.0F);
            serverWorld.method_8649(newChud);
            int seedCount = 2 + serverWorld.method_8409().method_43048(3);
            class_2248.method_9577(serverWorld, pos, new class_1799(ModItems.CHUD_SEEDS, seedCount));
            serverWorld.method_8652(pos, ModBlocks.CHUD_CROP.method_9564(), 2);
            break;
         }
         default: {
            class_2248.method_9610(state, serverWorld, pos, null);
            if (state.method_26204() instanceof class_2302 cropBlock) {
               // Crop blocks are reset to method_9828(0) right after method_9610, which keeps them
               // planted at the same position.
               serverWorld.method_8652(pos, cropBlock.method_9828(0), 2);
            }

            break;
         }
      }
   }

   /**
    * Phases run in order: equip an axe, chase a drop, continue a running chop, approach or start
    * chopping the current log, then search for a new one.
    */
   private void tickLumberjack(LumberjackTask lumberjack) {
      if (!this.chud.isHoldingHeart()) {
         this.chud.setHeldTool(this.findTool(class_1743.class));
      }

      if (this.currentLumberjackItemTarget != null) {
         if (this.tickWalkToDroppedItem(this.currentLumberjackItemTarget)) {
            return;
         }

         this.currentLumberjackItemTarget = null;
      }

      // A running chop is handled entirely by tickChopping; nothing below runs until it finishes
      // or is cancelled.
      if (this.currentLumberjackTarget != null && this.breakDurationTicks > 0) {
         this.tickChopping(lumberjack);
         return;
      }

      if (this.currentLumberjackTarget != null) {
         class_243 lumberjackTargetCenter = class_243.method_24953(this.currentLumberjackTarget);
         boolean withinChopReach = this.isWithinChopReach(this.currentLumberjackTarget);
         // Giving up happens only while out of reach. Inside reach, a navigator that has quit or a
         // stalled approach is ignored.
         if (!withinChopReach && (this.chud.method_5942().method_6357() || this.isStalledApproaching(lumberjackTargetCenter))) {
            this.markUnreachable(this.unreachableLumberjackTargets, this.currentLumberjackTarget);
            this.currentLumberjackTarget = null;
            // Fall through to pick another target.
         } else if (withinChopReach) {
            this.chud.method_5942().method_6340();
            if (!this.chud.isHoldingHeart()) {
               this.lookAtBlock(this.currentLumberjackTarget);
            }

            // The chop hits whatever the ray meets first. An obstruction gets the short 10-tick
            // break, and the target stays set so the next pass raycasts again. An unbreakable block
            // or a container in the way is left standing, and the log counts as unreachable.
            this.currentChopBlock = this.raycastChopTarget(this.currentLumberjackTarget);
            boolean isRealTarget = this.currentChopBlock.equals(this.currentLumberjackTarget);
            class_1937 world = this.chud.method_37908();
            if (isRealTarget) {
               // Axe presence is checked now, when the chop starts, so an axe picked up during the
               // chop does not shorten it.
               boolean hasAxe = !this.findTool(class_1743.class).method_7960();
               this.breakDurationTicks = hasAxe ? LUMBERJACK_TICKS_WITH_AXE : LUMBERJACK_TICKS_BARE_HANDED;
            } else if (world.method_8320(this.currentChopBlock).method_26214(world, this.currentChopBlock) < 0.0F
                  || world.method_8321(this.currentChopBlock) instanceof class_1263) {
               this.markUnreachable(this.unreachableLumberjackTargets, this.currentLumberjackTarget);
               this.currentLumberjackTarget = null;
               this.currentChopBlock = null;
               return;
            } else {
               this.breakDurationTicks = LUMBERJACK_OBSTRUCTION_TICKS;
            }

            // Progress starts at 0; from the next call breakDurationTicks is above zero and
            // tickChopping takes over.
            this.breakProgressTicks = 0;
            return;
         } else {
            if (!this.chud.isHoldingHeart()) {
               this.lookAtBlock(this.currentLumberjackTarget);
            }

            return;
         }
      }

      // As in tickHarvest, this check happens only between logs, never during a chop.
      if (isChudInventoryFull()) {
         completeCurrentTask();
         return;
      }

      this.currentLumberjackTarget = this.findNearestMatchingBlock(
         LUMBERJACK_SEARCH_RADIUS_BLOCKS,
         LUMBERJACK_VERTICAL_SEARCH_RADIUS_BLOCKS,
         (pos, state) -> !this.isUnreachable(this.unreachableLumberjackTargets, pos) && this.matchesWood(state, lumberjack)
      );
      if (this.currentLumberjackTarget == null) {
         // Clear unreachable marks before giving up, as in tickFetch.
         this.unreachableLumberjackTargets.clear();
         this.completeCurrentTask();
         return;
      }

      class_2338 pos = this.currentLumberjackTarget;
      if (this.isWithinChopReach(pos)) {
         // Already in reach: chopping starts on the next tick.
         this.resetStallTracking();
         return;
      }

      // Path failure puts the log on cooldown and leaves the target null, so the next call runs
      // the search again.
      boolean pathFound = this.chud.method_5942().method_6337(pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5, MOVE_SPEED);
      if (pathFound) {
         this.resetStallTracking();
      } else {
         this.markUnreachable(this.unreachableLumberjackTargets, pos);
         this.currentLumberjackTarget = null;
      }
   }

   /**
    * For the real target the block must still be one of the task's wood types; for an obstruction
    * any state for which method_26215 is false will do. If this check fails,
    * clearLumberjackProgress also drops the log target and its cooldowns.
    */
   private void tickChopping(LumberjackTask lumberjack) {
      if (!(this.chud.method_37908() instanceof class_3218 serverWorld)) {
         this.clearLumberjackProgress();
         return;
      }

      boolean isRealTarget = this.currentChopBlock.equals(this.currentLumberjackTarget);
      class_2680 chopState = serverWorld.method_8320(this.currentChopBlock);
      boolean stillValid = isRealTarget ? this.matchesWood(chopState, lumberjack) : !chopState.method_26215();
      if (!stillValid) {
         this.clearLumberjackProgress();
         return;
      }

      if (this.breakProgressTicks % ARM_SWING_INTERVAL_TICKS == 0) {
         if (!this.chud.isHoldingHeart()) {
            this.lookAtBlock(this.currentLumberjackTarget);
            this.triggerSwing();
         }

         class_2498 soundGroup = chopState.method_26231();
         // Volume and pitch come from the block's sound group, scaled by 0.5 and 0.8.
         serverWorld.method_8396(null, this.currentChopBlock, soundGroup.method_10596(), class_3419.field_15245, soundGroup.method_10597() * 0.5F, soundGroup.method_10599() * 0.8F);
      }
      else if (!this.chud.isHoldingHeart()) {
         this.lookAtBlock(this.currentLumberjackTarget);
      }

      this.breakProgressTicks++;
      // Stage is progress × 10 / duration, capped at 9. For example, with duration 20: progress 1
      // gives 0, 10 gives 5, 19 gives 9 and 20 would give 10, capped to 9; with the 10-tick
      // obstruction time the stage equals the progress.
      int stage = Math.min(9, this.breakProgressTicks * 10 / this.breakDurationTicks);
      serverWorld.method_8517(this.chud.method_5628(), this.currentChopBlock, stage);
      if (this.breakProgressTicks >= this.breakDurationTicks) {
         class_2338 choppedPos = this.currentChopBlock;
         serverWorld.method_8517(this.chud.method_5628(), choppedPos, -1);
         // Resetting the duration first stops the next tickLumberjack call from re-entering
         // tickChopping with a null chop block.
         this.breakDurationTicks = 0;
         this.currentChopBlock = null;
         if (isRealTarget) {
            this.chopLog(serverWorld, choppedPos);
            this.currentLumberjackTarget = null;

            this.currentLumberjackItemTarget = this.findNearestDroppedItem(choppedPos);
            this.itemChaseRepathTicks = 0;
         }
         else {
            // An obstruction is broken through method_8651 with true. The log target stays set, so
            // the next pass in reach raycasts again and may reach the log itself.
            serverWorld.method_8651(choppedPos, true, this.chud);
         }
      }
   }

   /**
    * Matches when the state's block equals any logBlock of the task's wood types; an empty wood
    * list matches nothing.
    */
   private boolean matchesWood(class_2680 state, LumberjackTask lumberjack) {
      for (LumberjackWoodType woodType : lumberjack.woodTypes()) {
         if (state.method_27852(woodType.logBlock())) {
            return true;
         }
      }

      return false;
   }

   /**
    * Drops are worked out with method_9609, given the Chud and the axe stack, and spawned one by
    * one before the block is removed with method_8651(false). The axe, when present, then takes 1
    * damage through method_7970 on slot field_6173.
    */
   private void chopLog(class_3218 serverWorld, class_2338 pos) {
      class_2680 state = serverWorld.method_8320(pos);
      if (state.method_26215()) {
         return;
      }

      class_1799 axe = this.findTool(class_1743.class);

      for (class_1799 drop : class_2248.method_9609(state, serverWorld, pos, null, this.chud, axe)) {
         class_2248.method_9577(serverWorld, pos, drop);
      }

      state.method_26180(serverWorld, pos, axe, true);
      serverWorld.method_8651(pos, false, this.chud);
      if (!axe.method_7960()) {
         axe.method_7970(1, this.chud, class_1304.field_6173);
      }
   }

   /**
    * Each call ends in one of four ways: attack when in reach, give up on a stalled approach,
    * repath on a 20-call timer, or, when no target can be found, wait or complete.
    */
   private void tickKill(KillTask kill) {
      if (!this.chud.isHoldingHeart()) {
         this.chud.setHeldTool(this.findTool(class_1829.class));
      }

      // Categories are checked every call, so a target that stops matching is dropped and a new
      // search starts in the same call.
      if (this.currentKillTarget != null && (!this.currentKillTarget.method_5805() || !matchesKillCategory(this.currentKillTarget, kill))) {
         this.currentKillTarget = null;
      }

      if (this.currentKillTarget == null) {
         this.currentKillTarget = findNearestMatchingEntity(kill);
         if (this.currentKillTarget == null) {
            // Returning here keeps the task at the head of the queue, and each later call scans
            // again, with path checks capped at eight per scan.
            if (this.lastKillScanHadUnreachableCandidate) {
               // Matching targets exist but none is reachable right now; keep the task.
               return;
            }

            this.completeCurrentTask();
            return;
         }

         // The counter restarts at 0, so the first method_6335 request for a new target comes on
         // its 20th approach call.
         this.ticksSinceRepath = 0;
         this.resetStallTracking();
      }

      // The cooldown falls on every call, in reach or not, so walking up to a target also spends
      // it.
      if (this.attackCooldownTicks > 0) {
         this.attackCooldownTicks--;
      }

      // Nine squared means three blocks; in reach the Chud stops moving, faces the target and
      // attacks through method_6121 when the cooldown is over.
      if (this.chud.method_5858(this.currentKillTarget) <= ATTACK_REACH_DISTANCE_SQ) {
         this.chud.method_5942().method_6340();
         if (!this.chud.isHoldingHeart()) {
            this.lookAtEntity(this.currentKillTarget);
         }

         if (this.attackCooldownTicks <= 0) {
            if (!this.chud.isHoldingHeart()) {
               this.triggerSwing();
            }

            this.chud.method_6121(this.currentKillTarget);
            class_1799 sword = this.findTool(class_1829.class);
            // Only a sword found by findTool takes the 1 point of method_7970 damage; hits with no
            // sword cost nothing.
            if (!sword.method_7960()) {
               sword.method_7970(1, this.chud, class_1304.field_6173);
            }

            this.attackCooldownTicks = ATTACK_INTERVAL_TICKS;
         }
      }
      else if (this.isStalledApproaching(this.currentKillTarget.method_19538())) {
         this.markUnreachable(this.unreachableKillTargets, this.currentKillTarget.method_5667());
         this.currentKillTarget = null;
      }
      else {
         // Uses the same 20-call spacing as OWNER_REPATH_INTERVAL_TICKS, but as a literal.
         this.ticksSinceRepath++;
         if (this.ticksSinceRepath >= 20) {
            this.ticksSinceRepath = 0;
            this.chud.method_5942().method_6335(this.currentKillTarget, MOVE_SPEED);
         }
      }
   }

   /**
    * Branch order matters: an entity that fits several categories takes the flag of the first
    * check that matches. The Chud itself and dead entities never match, and an entity outside all
    * five checks never matches either.
    */
   private boolean matchesKillCategory(class_1309 entity, KillTask kill) {
      if (entity == this.chud || !entity.method_5805()) {
         return false;
      }

      if (entity instanceof ChudEntity) {
         return kill.chud();
      }

      if (entity instanceof class_1588) {
         return kill.hostile();
      }

      if (entity instanceof class_5354) {
         return kill.neutral();
      }

      if (entity instanceof class_3988) {
         return kill.villager();
      }

      if (entity instanceof class_1429) {
         return kill.harmless();
      }

      return false;
   }

   /**
    * Candidates are sorted nearest first, and at most eight of them are path-checked per scan with
    * method_6349(candidate, 1). For example, with 12 candidates of which the nearest two are on
    * cooldown and the next eight fail, this returns null with the flag set, and the last two are
    * not looked at.
    */
   private class_1309 findNearestMatchingEntity(KillTask kill) {
      this.lastKillScanHadUnreachableCandidate = false;
      if (!(this.chud.method_37908() instanceof class_3218 serverWorld)) {
         return null;
      }

      class_238 box = this.chud.method_5829().method_1014(KILL_SEARCH_RADIUS_BLOCKS);
      List<class_1309> candidates = new ArrayList<>(serverWorld.method_8390(class_1309.class, box, entity -> matchesKillCategory(entity, kill)));
      candidates.sort(Comparator.comparingDouble(this.chud::method_5858));

      int pathChecksRemaining = KILL_PATH_CHECK_CANDIDATE_LIMIT;
      for (class_1309 candidate : candidates) {
         // Cooldown skips do not use up the path-check budget, but they still set the flag that
         // keeps the task alive.
         if (isUnreachable(this.unreachableKillTargets, candidate.method_5667())) {
            this.lastKillScanHadUnreachableCandidate = true;
            continue;
         }
         // Post-decrement allows exactly eight checks: the ninth candidate sees 0 and ends the
         // loop.
         if (pathChecksRemaining-- <= 0) {
            break;
         }
         class_11 path = this.chud.method_5942().method_6349(candidate, 1);
         if (path != null && path.method_21655()) {
            return candidate;
         }
         // A candidate with no path, or with a path for which method_21655 is false, goes on
         // cooldown for 200 ticks.
         this.markUnreachable(this.unreachableKillTargets, candidate.method_5667());
         this.lastKillScanHadUnreachableCandidate = true;
      }
      return null;
   }

   /**
    * Slots come only from 0–8. With depositAll every non-empty slot is taken; otherwise only the
    * first one, so with slots 2 and 5 filled only slot 2 moves.
    */
   private void executeDeposit(DepositTask deposit) {
      if (!(this.chud.method_37908() instanceof class_3218 serverWorld)) {
         return;
      }

      class_1263 chudInventory = this.chud.getInventory();
      List<Integer> slots = new ArrayList<>();

      for (int i = 0; i < 9; i++) {
         if (!chudInventory.method_5438(i).method_7960()) {
            slots.add(i);
            if (!deposit.depositAll()) {
               break;
            }
         }
      }

      if (slots.isEmpty()) {
         return;
      }

      switch (deposit.targetKind()) {
         case CONTAINER: {
            // A CONTAINER deposit without a position, or with no inventory at it, moves nothing,
            // yet the caller still completes the task.
            deposit.targetPos().ifPresent(pos -> {
               class_1263 container = class_2614.method_11250(serverWorld, pos);
               if (container == null) {
                  return;
               }

               for (int slot : slots) {
                  class_1799 stack = chudInventory.method_5438(slot);
                  if (stack.method_7960()) {
                     continue;
                  }

                  // InventoryTransfer.insert returns what did not fit, and that remainder goes
                  // back into the same Chud slot.
                  class_1799 remainder = InventoryTransfer.insert(container, stack);
                  chudInventory.method_5447(slot, remainder);
               }
            });
            break;
         }
         case DROP_LOCATION: {
            deposit.targetPos().ifPresent(pos -> {
               for (int slot : slots) {
                  // method_5441 takes the stack out of the slot, and each stack is spawned as an
                  // item entity at the centre of the target block, with method_6981 given the
                  // Chud.
                  class_1799 stack = chudInventory.method_5441(slot);
                  if (!stack.method_7960()) {
                     class_1542 itemEntity = new class_1542(serverWorld, pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5, stack);
                     itemEntity.method_6981(this.chud);
                     serverWorld.method_8649(itemEntity);
                  }
               }
            });
            break;
         }
         case OWNER_PLAYER: {
            for (int slot : slots) {
               class_1799 stack = chudInventory.method_5441(slot);
               if (!stack.method_7960()) {
                  // Items drop at the Chud's own position. The deposit starts only within 2.5
                  // blocks of the owner, so they land near the owner.
                  class_1542 itemEntity = new class_1542(serverWorld, this.chud.method_23317(), this.chud.method_23318(), this.chud.method_23321(), stack);
                  itemEntity.method_6981(this.chud);
                  serverWorld.method_8649(itemEntity);
               }
            }
            break;
         }
      }
   }
}
