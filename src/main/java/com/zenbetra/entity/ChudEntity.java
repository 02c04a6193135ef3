/*
 * Defines a tameable mob that gathers dropped items into a split inventory, works through a queue
 * of tasks, and keeps its cosmetic, heart and hope state in tracked values. Player interaction in
 * method_5992 is the main entry point: the held item changes hair, flower, heart, hope, lock or
 * taming, and most of these changes are then pushed to the owner's roster through
 * refreshRosterSnapshot. The inner goals read shared state (the following and locked flags, tamed
 * state, the heart flag, tasksPaused and the head of the task queue) to decide whether the chud
 * flees, follows, seeks items or wanders. Each tick derives the panicking flag, rolls for hope,
 * caps horizontal speed and advances a walk phase. The write/read pair saves the tracked values,
 * inventory, task queue and flags, and on death the owner's roster entry is removed, or the death
 * is recorded when the owner lookup finds no player.
 */
package com.zenbetra.entity;

import com.zenbetra.registry.ModItems;
import com.zenbetra.roster.ChudRosterEntry;
import com.zenbetra.roster.ChudRosterService;
import com.zenbetra.roster.DeadChudTracker;
import com.zenbetra.task.ChudTask;
import com.zenbetra.task.ChudTaskSerialization;
import com.zenbetra.task.KillTask;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.Optional;
import java.util.UUID;

import net.minecraft.class_1262;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1282;
import net.minecraft.class_1296;
import net.minecraft.class_1299;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1321;
import net.minecraft.class_1333;
import net.minecraft.class_1347;
import net.minecraft.class_1352;
import net.minecraft.class_1361;
import net.minecraft.class_1374;
import net.minecraft.class_1376;
import net.minecraft.class_1394;
import net.minecraft.class_1542;
import net.minecraft.class_1657;
import net.minecraft.class_1767;
import net.minecraft.class_1769;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1924;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_238;
import net.minecraft.class_2390;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3481;
import net.minecraft.class_3532;
import net.minecraft.class_7;
import net.minecraft.class_7923;
import net.minecraft.server.MinecraftServer;

import org.joml.Vector3f;

// The "chud": a passive, inventory-carrying, player-tameable mob. A tamed chud
// picks up dropped items (tools into its tool storage, everything else into its
// general inventory) and works through a queue of tasks. A tamed chud can be
// locked in place, which stops following, wandering and item seeking.
// While a kill task is active, the chud does not flee from danger.
public class ChudEntity extends class_1321 {

    /**
     * Upper bound on the length of the x/z velocity, applied on every method_5773 call; the
     * vertical component is never scaled.
     */
    private static final double MAX_HORIZONTAL_SPEED = 0.7;
    /**
     * Radians of walk phase added per unit of horizontal speed per tick: at a speed of 0.1 the
     * phase rises by 0.4 per tick, so one full 2π cycle takes about 16 ticks.
     */
    private static final float WALK_CYCLE_PHASE_SCALE = 4.0F;
    /**
     * Walk animation angle, kept in [0, 2π) by the modulo in method_5773; it is neither saved nor
     * tracked and is updated wherever method_5773 runs, outside the server-only block.
     */
    private float walkCyclePhase;

    /**
     * Successful bone meal rolls a bald chud needs before its hair returns; with the 0.45 chance
     * below that averages about 6.7 bone meal.
     */
    private static final int HAIR_GROWTH_STAGES_NEEDED = 3;
    /**
     * Per-use chance that bone meal on a bald chud adds one growth stage; the bone meal is used up
     * whether or not the roll succeeds.
     */
    private static final float BONE_MEAL_GROWTH_CHANCE = 0.45F;

    // Chance that bone meal on a haired chud grows a random small flower on its head.
    private static final float FLOWER_GROW_CHANCE = 0.35F;

    // Chance of dropping a heart fragment on death.
    private static final float HEART_FRAGMENT_DROP_CHANCE = 0.2F;

    /**
     * Bound of the per-tick hope roll: a heart-holding chud without hope gains it when a random
     * int below 42000 is zero, so on average once per 42000 server ticks.
     */
    private static final int HOPE_TRIGGER_CHANCE_TICKS = 42000;
    /**
     * Hope particles spawn only on ticks where field_6012 is a multiple of this value.
     */
    private static final int HOPE_PARTICLE_INTERVAL_TICKS = 10;

    /**
     * Dye colour id stored as a byte; getHairDyeColor masks it with 15, so any stored value maps
     * into the 0–15 id range, e.g. 17 becomes 1.
     */
    private static final class_2940<Byte> HAIR_DYE_COLOR =
            class_2945.method_12791(ChudEntity.class, class_2943.field_13319);
    /**
     * Set by shearing; cleared only when bone meal completes HAIR_GROWTH_STAGES_NEEDED stages, or
     * by data load or a roster snapshot.
     */
    private static final class_2940<Boolean> BALD =
            class_2945.method_12791(ChudEntity.class, class_2943.field_13323);
    // Growth stages accumulated toward regaining hair (only meaningful while bald).
    private static final class_2940<Integer> HAIR_GROWTH =
            class_2945.method_12791(ChudEntity.class, class_2943.field_13327);
    /**
     * Registry id string of the head flower, written by the bone meal branch and cleared by
     * shearing; getHeadFlower treats an empty id as no flower.
     */
    private static final class_2940<String> FLOWER_ID =
            class_2945.method_12791(ChudEntity.class, class_2943.field_13326);
    /**
     * Written on each server tick in method_5773 and read through isFleeing, so the flag reaches
     * both sides without rerunning that logic.
     */
    private static final class_2940<Boolean> PANICKING =
            class_2945.method_12791(ChudEntity.class, class_2943.field_13323);
    /**
     * Whether the chud holds a heart: it blocks the flee goal, forces PANICKING false, gates the
     * hope roll and is part of the roster cosmetic snapshot.
     */
    private static final class_2940<Boolean> HOLDING_HEART =
            class_2945.method_12791(ChudEntity.class, class_2943.field_13323);

    // True while hope is active: particles show and it can be drawn with an empty syringe.
    private static final class_2940<Boolean> HOPE_ACTIVE =
            class_2945.method_12791(ChudEntity.class, class_2943.field_13323);

    // True while the owner has locked this tamed chud in place.
    private static final class_2940<Boolean> LOCKED =
            class_2945.method_12791(ChudEntity.class, class_2943.field_13323);

    // Client-synced arm swing progress.
    private static final class_2940<Float> SWING_PROGRESS =
            class_2945.method_12791(ChudEntity.class, class_2943.field_13320);

    // The tool shown in the chud's hand.
    private static final class_2940<class_1799> HELD_TOOL =
            class_2945.method_12791(ChudEntity.class, class_2943.field_13322);

    /**
     * Chance that one fed seed tames an untamed chud; every attempt uses a seed, so three seeds
     * are needed on average.
     */
    private static final float TAME_CHANCE = 1f / 3f;

    // ---- server-side state ----

    private final ChudInventory inventory = new ChudInventory(this);
    /**
     * Ordered tasks; index 0 is the current one, which dequeueCurrentTask removes and
     * HeartAwareEscapeDangerGoal inspects for a KillTask.
     */
    private final List<ChudTask> taskQueue = new ArrayList<>();
    /**
     * While set, a KillTask at the queue head no longer keeps the chud from fleeing; saved under
     * TasksPaused.
     */
    private boolean tasksPaused;
    private boolean looping;
    private boolean taskSequenceFinished;
    /**
     * Owner-set flag that enables ChudFollowOwnerGoal and disables ChudWanderGoal; saved under
     * Following.
     */
    private boolean following;
    /**
     * Set by markTaskQueueInterrupted and cleared by the next consumeTaskQueueInterrupted; it is
     * not saved, so a reload drops it.
     */
    private boolean taskQueueInterrupted;
    /**
     * True between the start and stop callbacks of HeartAwareEscapeDangerGoal.
     */
    private boolean fleeingGoalActive;

    public ChudEntity(class_1299<? extends ChudEntity> entityType, class_1937 world) {
        super(entityType, world);

        method_5952(true);
        // Remove the pathfinding penalty for these node types.
        this.method_5941(class_7.field_18, 0.0F);
        this.method_5941(class_7.field_4, 0.0F);
        this.field_6206 = new ChudLookControl(this);
    }

    /**
     * ChudSeekItemGoal's item filter calls this, so an untamed chud never targets any item.
     */
    @Override
    public boolean method_20820(class_1799 stack) { // canGather — chuds pick up items
        return this.method_6181();                  // only while tamed
    }

    /**
     * Moves as much of an item entity's stack as fits and shrinks the world stack by that amount.
     * Example: a stack of 10 with a remainder of 3 gives picked = 7 and the entity keeps 3; if all
     * 10 fit, the emptied entity is removed.
     */
    @Override
    protected void method_5949(class_1542 itemEntity) {
        if (itemEntity.method_24921() == this) return; // never pick up own drops
        class_1799 stack = itemEntity.method_6983();
        // The tool test picks which insert method is tried; a remainder from that method is not
        // offered to the other section.
        class_1799 remainder = ChudInventory.isTool(stack)
                ? inventory.insertTool(stack.method_7972())
                : inventory.insertGeneral(stack.method_7972());
        int picked = stack.method_7947() - remainder.method_7947();
        // Zero or less means nothing fit, so the entity is left as it is and no pickup trigger or
        // count update happens.
        if (picked <= 0) return; // nothing fit
        this.method_29499(itemEntity); // pickup criteria trigger
        this.method_6103(itemEntity, picked);
        stack.method_7934(picked);
        if (stack.method_7960()) itemEntity.method_31472();
    }

    public ChudInventory getInventory() {
        return inventory;
    }

    /**
     * Returns the list itself, so callers that change it change the queue that is saved and read
     * by the goals.
     */
    public List<ChudTask> getTaskQueue() {
        return taskQueue;
    }

    public void enqueueTask(ChudTask task) {
        taskQueue.add(task);
    }

    /**
     * Removes the head task; does nothing on an empty queue.
     */
    public void dequeueCurrentTask() {
        if (!taskQueue.isEmpty()) taskQueue.remove(0);
    }

    /**
     * Out-of-range indices, negatives included, are ignored rather than throwing.
     */
    public void removeTaskAt(int index) {
        if (index >= 0 && index < taskQueue.size()) taskQueue.remove(index);
    }

    public void clearTasks() {
        taskQueue.clear();
    }

    public boolean isTasksPaused() {
        return tasksPaused;
    }

    public void setTasksPaused(boolean tasksPaused) {
        this.tasksPaused = tasksPaused;
    }

    public boolean isLooping() {
        return looping;
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    public boolean isTaskSequenceFinished() {
        return taskSequenceFinished;
    }

    public void setTaskSequenceFinished(boolean taskSequenceFinished) {
        this.taskSequenceFinished = taskSequenceFinished;
    }

    public boolean isFollowing() {
        return following;
    }

    public void setFollowing(boolean following) {
        this.following = following;
    }

    public boolean isLocked() {
        return this.field_6011.method_12789(LOCKED);
    }

    public void setLocked(boolean locked) {
        this.field_6011.method_12778(LOCKED, locked);
    }

    public void markTaskQueueInterrupted() {
        taskQueueInterrupted = true;
    }

    /**
     * Read-and-reset: several marks before one call still yield a single true, and the following
     * call returns false until the next mark.
     */
    public boolean consumeTaskQueueInterrupted() {
        boolean interrupted = taskQueueInterrupted;
        taskQueueInterrupted = false;
        return interrupted;
    }

    // ------------------------------------------------------------------
    // Creation / goals

    @Override
    public class_1296 method_5613(class_3218 world, class_1296 entity) {
        return null; // chuds do not breed
    }

    @Override
    public boolean method_6481(class_1799 stack) {
        return false; // no breeding items
    }

    /**
     * Goals with lower numbers take precedence: fleeing at 1 outranks task execution at 2, which
     * outranks following, item seeking and wandering, though the flee goal vetoes itself while a
     * heart is held or a KillTask heads an unpaused queue.
     */
    @Override
    protected void method_5959() {
        this.field_6201.method_6277(0, new class_1347(this));
        this.field_6201.method_6277(1, new HeartAwareEscapeDangerGoal(this, 2.0));
        this.field_6201.method_6277(2, new ExecuteTaskGoal(this));
        // 2.0F is the distance inside which the follow goal neither starts nor continues.
        this.field_6201.method_6277(3, new ChudFollowOwnerGoal(this, 2.0F, 12.0F));
        this.field_6201.method_6277(4, new ChudSeekItemGoal(this));
        this.field_6201.method_6277(5, new ChudWanderGoal(this, 1.0));
        this.field_6201.method_6277(6, new class_1361(this, class_1657.class, 6.0F));
        this.field_6201.method_6277(7, new class_1376(this));
    }

    // ------------------------------------------------------------------
    // Synced data

    @Override
    protected void method_5693(class_2945.class_9222 builder) {
        super.method_5693(builder);

        // The hair default is the same field_7963 colour that shearing resets to.
        builder.method_56912(HAIR_DYE_COLOR, (byte) class_1767.field_7963.method_7789());
        builder.method_56912(BALD, false);
        builder.method_56912(HAIR_GROWTH, 0);
        builder.method_56912(FLOWER_ID, "");
        builder.method_56912(PANICKING, false);
        builder.method_56912(HOLDING_HEART, false);
        builder.method_56912(HOPE_ACTIVE, false);
        builder.method_56912(LOCKED, false);
        builder.method_56912(SWING_PROGRESS, 0.0F);
        builder.method_56912(HELD_TOOL, class_1799.field_8037);
    }

    public float getSwingProgress() {
        return this.field_6011.method_12789(SWING_PROGRESS);
    }

    public void setSwingProgress(float swingProgress) {
        this.field_6011.method_12778(SWING_PROGRESS, swingProgress);
    }

    public class_1799 getHeldTool() {
        return this.field_6011.method_12789(HELD_TOOL);
    }

    /**
     * Writes only when method_31577 reports a difference, so repeated calls with a matching tool
     * leave the tracked value alone; the stored value is method_7972 of the argument.
     */
    public void setHeldTool(class_1799 heldTool) {
        class_1799 current = this.field_6011.method_12789(HELD_TOOL);
        if (!class_1799.method_31577(current, heldTool)) {
            this.field_6011.method_12778(HELD_TOOL, heldTool.method_7972());
        }
    }

    /**
     * The mask also maps negative bytes into range, e.g. a byte of -1 gives 15.
     */
    public class_1767 getHairDyeColor() {
        return class_1767.method_7791(this.field_6011.method_12789(HAIR_DYE_COLOR) & 15);
    }

    public int getHairTintColor() {
        return getHairDyeColor().method_7787();
    }

    public boolean isHairVisible() {
        return !this.field_6011.method_12789(BALD);
    }

    public boolean isFleeing() {
        return this.field_6011.method_12789(PANICKING);
    }

    public boolean isHoldingHeart() {
        return this.field_6011.method_12789(HOLDING_HEART);
    }

    public boolean isHopeActive() {
        return this.field_6011.method_12789(HOPE_ACTIVE);
    }

    /** Applies cosmetic fields from a roster snapshot without touching behavior state. */
    public void applyCosmeticSnapshot(ChudRosterEntry entry) {
        // Hair growth, hope, lock and task state are left alone, so a chud made bald here keeps
        // whatever growth count it had.
        this.field_6011.method_12778(BALD, entry.bald());
        this.field_6011.method_12778(HAIR_DYE_COLOR, (byte) entry.hairDyeColorId());
        this.field_6011.method_12778(FLOWER_ID, entry.flowerId());
        this.field_6011.method_12778(HOLDING_HEART, entry.holdingHeart());
    }

    /**
     * Returns empty with no registry lookup when no id is stored; otherwise the string is parsed
     * as an id and looked up in field_41175.
     */
    public Optional<class_2248> getHeadFlower() {
        String id = this.field_6011.method_12789(FLOWER_ID);
        if (id.isEmpty()) {
            return Optional.empty();
        }
        // Look up the flower block by its registry id.
        return class_7923.field_41175.method_17966(class_2960.method_60654(id));
    }

    // ------------------------------------------------------------------
    // Persistence

    @Override
    public void method_5652(class_2487 nbt) {
        // Saves the tracked cosmetic values, then the inventory stacks, the serialized task queue
        // and the task, follow and lock flags; PANICKING, swing progress, the held tool and the
        // interruption flag are not saved.
        super.method_5652(nbt);

        // Saves the masked colour id, so an out-of-range stored byte is normalized on the next
        // save.
        nbt.method_10567("HairColor", (byte) getHairDyeColor().method_7789());
        nbt.method_10556("Bald", !isHairVisible());
        nbt.method_10569("HairGrowth", this.field_6011.method_12789(HAIR_GROWTH));
        nbt.method_10582("Flower", this.field_6011.method_12789(FLOWER_ID));
        nbt.method_10556("HoldingHeart", isHoldingHeart());
        nbt.method_10556("HopeActive", isHopeActive());

        class_1262.method_5426(nbt, inventory.getStacks(), this.method_56673());
        nbt.method_10566("ChudTasks", ChudTaskSerialization.writeQueue(taskQueue, this.method_56673()));
        nbt.method_10556("TasksPaused", tasksPaused);
        nbt.method_10556("TasksLooping", looping);
        nbt.method_10556("TaskSequenceFinished", taskSequenceFinished);
        nbt.method_10556("Following", following);
        nbt.method_10556("Locked", isLocked());

    }

    @Override
    public void method_5749(class_2487 nbt) {
        super.method_5749(nbt);

        // HairColor and Flower are only overwritten when present, so data without them keeps the
        // defaults; the other keys are read with no presence check.
        if (nbt.method_10545("HairColor")) {
            this.field_6011.method_12778(HAIR_DYE_COLOR, nbt.method_10571("HairColor"));
        }
        this.field_6011.method_12778(BALD, nbt.method_10577("Bald"));
        this.field_6011.method_12778(HAIR_GROWTH, nbt.method_10550("HairGrowth"));
        if (nbt.method_10545("Flower")) {
            this.field_6011.method_12778(FLOWER_ID, nbt.method_10558("Flower"));
        }
        this.field_6011.method_12778(HOLDING_HEART, nbt.method_10577("HoldingHeart"));
        this.field_6011.method_12778(HOPE_ACTIVE, nbt.method_10577("HopeActive"));

        class_1262.method_5429(nbt, inventory.getStacks(), this.method_56673());
        // Clearing first means a second load replaces the queue instead of appending the stored
        // tasks twice.
        taskQueue.clear();
        taskQueue.addAll(ChudTaskSerialization.readQueue(nbt.method_10554("ChudTasks", 10), this.method_56673()));
        tasksPaused = nbt.method_10577("TasksPaused");
        looping = nbt.method_10577("TasksLooping");
        taskSequenceFinished = nbt.method_10577("TaskSequenceFinished");
        following = nbt.method_10577("Following");
        this.field_6011.method_12778(LOCKED, nbt.method_10577("Locked"));
    }

    // ------------------------------------------------------------------
    // Interaction

    @Override
    public class_1269 method_5992(class_1657 player, class_1268 hand) {
        // Branches are tried in order and the first match returns; state changes run only when
        // field_9236 is false, while both values of that flag return the same result. Order
        // matters: the sneaking empty-hand heart branch comes before the lock toggle, and the
        // untamed seed branch before the owner seed branch.
        class_1799 stack = player.method_5998(hand);

        // Shift + empty hand: take the heart back from the chud.
        if (stack.method_7960() && player.method_5715() && isHoldingHeart()) {
            if (!this.method_37908().field_9236) {
                this.field_6011.method_12778(HOLDING_HEART, false);
                // Hope is cleared with the heart, since the hope roll in method_5773 requires a
                // held heart.
                this.field_6011.method_12778(HOPE_ACTIVE, false);
                player.method_7270(new class_1799(ModItems.CHUD_HEART));
                refreshRosterSnapshot();
            }
            return class_1269.field_5812;
        }

        // Empty hand from the owner: toggle the lock.
        if (stack.method_7960() && !player.method_5715() && this.method_6181() && this.method_6171(player)) {
            if (!this.method_37908().field_9236) {
                this.setLocked(!this.isLocked());
            }
            return class_1269.field_5812;
        }

        // Heart: the chud holds it.
        if (stack.method_31574(ModItems.CHUD_HEART) && !isHoldingHeart()) {
            if (!this.method_37908().field_9236) {
                this.field_6011.method_12778(HOLDING_HEART, true);
                stack.method_57008(1, player);
                refreshRosterSnapshot();
            }
            return class_1269.field_5812;
        }

        // Empty syringe: draw the active hope into a hope syringe.
        if (stack.method_31574(ModItems.EMPTY_SYRINGE) && isHopeActive()) {
            if (!this.method_37908().field_9236) {
                this.field_6011.method_12778(HOPE_ACTIVE, false);
                stack.method_57008(1, player);
                player.method_7270(new class_1799(ModItems.HOPE_SYRINGE));
            }
            return class_1269.field_5812;
        }

        // Seeds on an untamed chud: a chance to tame it.
        if (stack.method_31574(class_1802.field_8317) && !this.method_6181()) {
            if (!this.method_37908().field_9236) {
                stack.method_57008(1, player);
                // Example: a roll of 0.2 is below 1/3 and tames, while 0.5 sends status 6 instead;
                // the seed is used up either way.
                if (this.field_5974.method_43057() < TAME_CHANCE) {
                    this.method_6170(player);
                    this.method_6173(true, true);
                    // The random name is set with method_5665 and method_5880(true), and the same
                    // string is passed to the roster; only a class_3222 player gets the roster
                    // entry and 10 proficiency XP.
                    String name = ChudNamePools.randomName(this.field_5974);
                    this.method_5665(class_2561.method_43470(name));
                    this.method_5880(true);
                    this.method_37908().method_8421(this, (byte) 7); // love particles
                    if (player instanceof class_3222 serverPlayer) {
                        ChudRosterService.addTamedChud(serverPlayer, this, name);
                        ChudRosterService.addProficiencyXp(serverPlayer, 10);
                    }
                } else {
                    this.method_37908().method_8421(this, (byte) 6); // smoke
                }
            }
            return class_1269.field_5812;
        }

        // Seeds from the owner: the chud drops chud seeds.
        if (stack.method_31574(class_1802.field_8317) && this.method_6181() && this.method_6171(player)) {
            if (!this.method_37908().field_9236) {
                stack.method_57008(1, player);
                this.method_5706(ModItems.CHUD_SEEDS);
            }
            return class_1269.field_5812;
        }

        // Dye: recolour the hair.
        if (stack.method_7909() instanceof class_1769 dyeItem) {
            if (!this.isHairVisible()) return class_1269.field_5811; // PASS: bald chud — nothing to dye
            if (!this.method_37908().field_9236) {
                this.field_6011.method_12778(HAIR_DYE_COLOR, (byte) dyeItem.method_7802().method_7789());
                stack.method_57008(1, player);
                this.method_5783(class_3417.field_28391, 1.0F, 1.0F);
                refreshRosterSnapshot();
            }
            return class_1269.field_5812;
        }

        // Shears: drop the head flower and cut off the hair.
        if (stack.method_31574(class_1802.field_8868)) {
            boolean hasFlower = this.getHeadFlower().isPresent();
            if (!this.isHairVisible() && !hasFlower) return class_1269.field_5811; // PASS: nothing to shear
            if (!this.method_37908().field_9236) {
                if (hasFlower) {
                    this.method_5706(this.getHeadFlower().get().method_8389());
                    this.field_6011.method_12778(FLOWER_ID, "");
                }
                if (this.isHairVisible()) {
                    class_1792 hairItem = ModItems.CHUD_HAIR.get(this.getHairDyeColor());
                    this.method_5706(hairItem);
                    this.field_6011.method_12778(BALD, true);
                    this.field_6011.method_12778(HAIR_GROWTH, 0);
                    // The colour goes back to the default after the hair item was chosen from the
                    // old colour, so regrown hair starts undyed.
                    this.field_6011.method_12778(HAIR_DYE_COLOR, (byte) class_1767.field_7963.method_7789());
                }
                // The shears take one point of damage in the equipment slot matching the hand
                // used.
                stack.method_7970(1, player, hand == class_1268.field_5808 ? class_1304.field_6173 : class_1304.field_6171);
                this.method_5783(class_3417.field_14975, 1.0F, 1.0F);
                refreshRosterSnapshot();
            }
            return class_1269.field_5812;
        }

        // Bone meal: may regrow the hair of a bald chud, otherwise may grow a flower.
        if (stack.method_31574(class_1802.field_8324)) {
            if (!this.isHairVisible()) {
                if (!this.method_37908().field_9236) {
                    stack.method_57008(1, player);
                    this.spawnBoneMealParticles();
                    this.method_5783(class_3417.field_33433, 1.0F, 1.0F);
                    // Example: with growth at 2, a roll under 0.45 makes 3, which meets the
                    // threshold, so hair returns and growth resets to 0; from 0 or 1 the count
                    // just rises, and a failed roll leaves it unchanged.
                    if (this.field_5974.method_43057() < BONE_MEAL_GROWTH_CHANCE) {
                        int growth = this.field_6011.method_12789(HAIR_GROWTH) + 1;
                        if (growth >= HAIR_GROWTH_STAGES_NEEDED) {
                            this.field_6011.method_12778(BALD, false);
                            this.field_6011.method_12778(HAIR_GROWTH, 0);
                            // Only completed regrowth refreshes the roster; applyCosmeticSnapshot
                            // carries no growth value.
                            refreshRosterSnapshot();
                        } else {
                            this.field_6011.method_12778(HAIR_GROWTH, growth);
                        }
                    }
                }
                return class_1269.field_5812;
            }
            if (this.getHeadFlower().isPresent()) return class_1269.field_5811; // PASS: flower already growing

            if (!this.method_37908().field_9236) {
                stack.method_57008(1, player);
                this.spawnBoneMealParticles();
                this.method_5783(class_3417.field_33433, 1.0F, 1.0F);
                // If the tag yields no entry the optional is empty and no flower is set, but the
                // roster is still refreshed.
                if (this.field_5974.method_43057() < FLOWER_GROW_CHANCE) {
                    // Pick a random small flower.
                    class_7923.field_41175.method_56159(class_3481.field_15480, this.field_5974).ifPresent(
                            entry -> this.field_6011.method_12778(FLOWER_ID,
                                    class_7923.field_41175.method_10221(entry.comp_349()).toString()));
                    refreshRosterSnapshot();
                }
            }
            return class_1269.field_5812;
        }

        return super.method_5992(player, hand);
    }

    /**
     * Pushes the current state to the owner's roster only for a tamed chud with an owner UUID and
     * a server; the owner is looked up by UUID, and a null result skips the refresh.
     */
    private void refreshRosterSnapshot() {
        if (!this.method_6181()) {
            return;
        }
        UUID ownerUuid = this.method_6139();
        MinecraftServer server = this.method_5682();
        if (ownerUuid == null || server == null) {
            return;
        }
        class_3222 owner = server.method_3760().method_14602(ownerUuid);
        if (owner != null) {
            ChudRosterService.refreshSnapshot(owner, this);
        }
    }

    /**
     * Runs the superclass death logic first, then updates rosters only when field_9236 is false:
     * an owner found by UUID has the chud removed directly, otherwise DeadChudTracker records this
     * chud's UUID. A chud without an owner UUID is skipped.
     */
    @Override
    public void method_6078(class_1282 source) {
        super.method_6078(source);
        if (this.method_37908().field_9236) return;
        UUID ownerUuid = this.method_6139();
        MinecraftServer server = this.method_5682();
        if (ownerUuid == null || server == null) return;
        class_3222 owner = server.method_3760().method_14602(ownerUuid);
        if (owner != null) {
            ChudRosterService.removeChud(owner, this.method_5667());
        } else {
            DeadChudTracker.get(server).recordDeath(this.method_5667());
        }
    }

    /**
     * After the superclass drops, a 20% roll may add a heart fragment; then every non-empty slot
     * is dropped and the inventory is cleared after the loop.
     */
    @Override
    protected void method_16077(class_1282 source, boolean causedByPlayer) {
        super.method_16077(source, causedByPlayer); // vanilla loot table

        if (this.field_5974.method_43057() < HEART_FRAGMENT_DROP_CHANCE) {
            this.method_5706(ModItems.CHUD_HEART_FRAGMENT);
        }

        for (int i = 0; i < inventory.method_5439(); i++) {
            class_1799 stack = inventory.method_5438(i);
            if (!stack.method_7960()) {
                this.method_5775(stack);
            }
        }
        inventory.method_5448();
    }

    // ------------------------------------------------------------------
    // Cosmetic particles

    private void spawnBoneMealParticles() {
        // Spawns 15 particles with a 0.3 spread on each axis, and only through a class_3218 world;
        // otherwise the call does nothing.
        if (this.method_37908() instanceof class_3218 serverWorld) {
            serverWorld.method_14199(class_2398.field_11211, this.method_23317(), this.method_23320(), this.method_23321(),
                    15, 0.3, 0.3, 0.3, 1.0);
        }
    }

    // Orange dust particles shown around the chud while hope is active.
    private static final class_2390 HOPE_PARTICLE =
            new class_2390(new Vector3f(1.0F, 0.65F, 0.0F), 1.0F);

    /**
     * Spawns 4 dust particles half of method_17682 above method_23318, with spreads 0.3, 0.4 and
     * 0.3 and zero speed; called every HOPE_PARTICLE_INTERVAL_TICKS ticks while hope is active.
     */
    private void spawnHopeParticles() {
        if (this.method_37908() instanceof class_3218 serverWorld) {
            serverWorld.method_14199(HOPE_PARTICLE, this.method_23317(),
                    this.method_23318() + this.method_17682() * 0.5, this.method_23321(), 4, 0.3, 0.4, 0.3, 0.0);
        }
    }

    /**
     * Panic, hope and particle logic run only when field_9236 is false, while the speed cap and
     * walk phase run on every call.
     */
    @Override
    public void method_5773() {
        super.method_5773();

        if (!this.method_37908().field_9236) {
            // Holding a heart forces the tracked panic flag to false whatever method_52546
            // returns.
            this.field_6011.method_12778(PANICKING, !isHoldingHeart() && this.method_52546());
            // A chud holding a heart occasionally gains hope.
            if (isHoldingHeart() && !isHopeActive()
                    && this.field_5974.method_43048(HOPE_TRIGGER_CHANCE_TICKS) == 0) {
                this.field_6011.method_12778(HOPE_ACTIVE, true);
            }
            // The roll above only turns hope on; it goes off when the heart is taken back or hope
            // is drawn with a syringe.
            if (isHopeActive() && this.field_6012 % HOPE_PARTICLE_INTERVAL_TICKS == 0) {
                spawnHopeParticles();
            }
        }

        // Cap horizontal speed.
        class_243 velocity = this.method_18798();
        // Squared speeds are compared so the square root is only taken when capping. Example: x
        // 0.6 and z 0.8 give 1.0 > 0.49, scale 0.7, and velocity becomes 0.42, 0.56 with y
        // unchanged.
        double horizontalSpeedSq = velocity.field_1352 * velocity.field_1352 + velocity.field_1350 * velocity.field_1350;
        if (horizontalSpeedSq > MAX_HORIZONTAL_SPEED * MAX_HORIZONTAL_SPEED) {
            double scale = MAX_HORIZONTAL_SPEED / Math.sqrt(horizontalSpeedSq);
            velocity = new class_243(velocity.field_1352 * scale, velocity.field_1351, velocity.field_1350 * scale);
            this.method_18799(velocity);
        }

        // Uses the capped velocity, so the phase gains at most 0.7 × 4 = 2.8 per tick; the modulo
        // wraps it, e.g. 6.5 becomes about 0.22.
        walkCyclePhase += (float) Math.sqrt(velocity.field_1352 * velocity.field_1352
                + velocity.field_1350 * velocity.field_1350) * WALK_CYCLE_PHASE_SCALE;
        walkCyclePhase %= (float) (Math.PI * 2.0);
    }

    public float getWalkCyclePhase() {
        return walkCyclePhase;
    }

    @Override
    public class_1924 method_48926() {
        return super.method_37908();
    }

    // ==================================================================
    // Inner AI

    private static final class ChudLookControl extends class_1333 {
        ChudLookControl(ChudEntity chud) {
            super(chud);
        }

        @Override
        protected boolean method_20433() {
            return false;
        }
    }

    /**
     * Adds two vetoes to the superclass flee goal on both start and continue, so a heart handed
     * over or a KillTask reaching the queue head ends a flee already in progress.
     */
    private static final class HeartAwareEscapeDangerGoal extends class_1374 {
        private final ChudEntity chud;

        HeartAwareEscapeDangerGoal(ChudEntity chud, double speed) {
            super(chud, speed);
            this.chud = chud;
        }

        /**
         * Pausing the queue restores fear even with a KillTask at the head, and an empty queue
         * never makes the chud fearless.
         */
        private boolean isFearless() {
            return !chud.isTasksPaused()
                    && !chud.getTaskQueue().isEmpty()
                    && chud.getTaskQueue().get(0) instanceof KillTask; // kill tasks bypass fear
        }

        @Override
        public boolean method_6264() {
            return !chud.isHoldingHeart() && !isFearless() && super.method_6264();
        }

        @Override
        public boolean method_6266() {
            return !chud.isHoldingHeart() && !isFearless() && super.method_6266();
        }

        @Override
        public void method_6269() {
            super.method_6269();
            chud.fleeingGoalActive = true;
        }

        @Override
        public void method_6270() {
            super.method_6270();
            chud.fleeingGoalActive = false;
        }
    }

    /**
     * Moves toward the owner at a speed scaled by distance, repathing every few ticks, and stops
     * navigation when it ends.
     */
    private static final class ChudFollowOwnerGoal extends class_1352 {
        private static final double MIN_FOLLOW_SPEED = 1.8;
        private static final double MAX_FOLLOW_SPEED = 3.5;
        private static final float FULL_SPEED_DISTANCE = 8.0F;
        private static final int REPATH_INTERVAL_TICKS = 4;

        private final ChudEntity chud;
        private final float minDistance;
        private final float maxDistance;
        private class_1309 owner;
        private int updateCountdownTicks;

        ChudFollowOwnerGoal(ChudEntity chud, float minDistance, float maxDistance) {
            this.chud = chud;
            this.minDistance = minDistance;
            this.maxDistance = maxDistance;
            // Claims field_18405 and field_18406, while ChudSeekItemGoal claims only field_18405.
            this.method_6265(EnumSet.of(class_1352.class_4134.field_18405, class_1352.class_4134.field_18406));
        }

        /**
         * Distances are squared: with minDistance 2 the owner must be at least 4 squared units,
         * i.e. 2 blocks, away to start, and the goal continues only beyond that.
         */
        @Override
        public boolean method_6264() {
            if (!chud.isFollowing() || chud.isLocked()) {
                return false;
            }
            // A null candidate keeps the goal from starting, and the stored owner is only replaced
            // here.
            class_1309 candidate = chud.method_35057();
            if (candidate == null || chud.method_5858(candidate) < minDistance * minDistance) {
                return false;
            }
            owner = candidate;
            return true;
        }

        @Override
        public boolean method_6266() {
            if (!chud.isFollowing() || chud.isLocked() || owner == null) {
                return false;
            }
            // Continuing stops once navigation's method_6357 returns true, and the start check
            // must pass again before the goal resumes.
            if (chud.method_5942().method_6357()) {
                return false;
            }
            return chud.method_5858(owner) > minDistance * minDistance;
        }

        @Override
        public void method_6269() {
            // A countdown of zero makes the first tick path at once.
            updateCountdownTicks = 0;
        }

        @Override
        public void method_6270() {
            owner = null;
            chud.method_5942().method_6340();
        }

        /**
         * Looks at the owner every tick but acts only every REPATH_INTERVAL_TICKS ticks; when
         * method_60714 holds, method_60713 is called instead of pathing.
         */
        @Override
        public void method_6268() {
            chud.method_5988().method_6226(owner, 10.0F, chud.method_5978());
            if (--updateCountdownTicks <= 0) {
                updateCountdownTicks = REPATH_INTERVAL_TICKS;
                if (chud.method_60714()) {
                    chud.method_60713();
                } else {
                    chud.method_5942().method_6335(owner, followSpeed());
                }
            }
        }

        // Speed ramps from MIN to MAX over FULL_SPEED_DISTANCE blocks beyond minDistance.
        private double followSpeed() {
            double distance = Math.sqrt(chud.method_5858(owner));
            double t = class_3532.method_15350((distance - minDistance) / FULL_SPEED_DISTANCE, 0.0, 1.0);
            return MIN_FOLLOW_SPEED + t * (MAX_FOLLOW_SPEED - MIN_FOLLOW_SPEED);
        }
    }

    /**
     * Adds lock and follow checks to the superclass wander conditions, so setting either flag ends
     * a wander in progress.
     */
    private static final class ChudWanderGoal extends class_1394 {
        private final ChudEntity chud;

        ChudWanderGoal(ChudEntity chud, double speed) {
            super(chud, speed);
            this.chud = chud;
        }

        @Override
        public boolean method_6264() {
            return !chud.isLocked() && !chud.isFollowing() && super.method_6264();
        }

        @Override
        public boolean method_6266() {
            return !chud.isLocked() && !chud.isFollowing() && super.method_6266();
        }
    }

    /**
     * Walks a tamed, unlocked chud to the nearest gatherable item entity in range; the goal itself
     * takes no item, and it ends within 1 block or when the target is gone.
     */
    private static final class ChudSeekItemGoal extends class_1352 {
        private static final double SEEK_RADIUS = 16.0;
        private static final double ARRIVAL_DISTANCE_SQ = 1.0;
        private static final double MOVE_SPEED = 1.0;

        private final ChudEntity chud;
        private class_1542 target;

        ChudSeekItemGoal(ChudEntity chud) {
            this.chud = chud;
            this.method_6265(EnumSet.of(class_1352.class_4134.field_18405));
        }

        @Override
        public boolean method_6264() {
            if (!chud.method_6181() || chud.isLocked()) {
                return false;
            }
            // The target is chosen once at start, so a closer item that appears later is ignored
            // until the goal starts again.
            target = findNearestItem();
            return target != null;
        }

        @Override
        public boolean method_6266() {
            // A squared limit of 1.0 ends the goal within 1 block; continuing rechecks lock and
            // target liveness but not tamed state.
            return target != null
                    && target.method_5805()
                    && !chud.isLocked()
                    && chud.method_5858(target) > ARRIVAL_DISTANCE_SQ;
        }

        @Override
        public void method_6269() {
            chud.method_5942().method_6335(target, MOVE_SPEED);
        }

        @Override
        public void method_6270() {
            target = null;
        }

        /**
         * Re-issues the path only when navigation has gone idle before arrival.
         */
        @Override
        public void method_6268() {
            if (chud.method_5942().method_6357()) {
                chud.method_5942().method_6335(target, MOVE_SPEED);
            }
        }

        private class_1542 findNearestItem() {
            // The box is the chud's bounding box grown by 16 in every direction; the filter drops
            // dead items, items whose method_24921 is this chud, and any item method_20820
            // rejects.
            class_238 box = chud.method_5829().method_1014(SEEK_RADIUS);
            List<class_1542> items = chud.method_37908().method_8390(class_1542.class, box,
                    nearbyItem -> nearbyItem.method_5805()
                            && nearbyItem.method_24921() != chud
                            && chud.method_20820(nearbyItem.method_6983()));

            // Linear scan for the smallest squared distance; the strict comparison keeps the first
            // of equally near items, and an empty list returns null.
            class_1542 best = null;
            double bestDistanceSq = Double.MAX_VALUE;
            for (class_1542 item : items) {
                double distanceSq = chud.method_5858(item);
                if (distanceSq < bestDistanceSq) {
                    bestDistanceSq = distanceSq;
                    best = item;
                }
            }
            return best;
        }
    }
}
