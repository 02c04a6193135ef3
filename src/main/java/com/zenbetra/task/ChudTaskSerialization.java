/*
 * Converts chud tasks to and from NBT compounds by hand, using the same key names as the records'
 * codecs. write stores the task type's constant name under "Type", then only the fields of that
 * record; read looks the name up again and rebuilds the record. Enum constant names are therefore
 * the persisted form, and renaming one makes stored tasks that use the old name unreadable.
 * writeQueue and readQueue apply these to each element of an ordered list and keep its order, and
 * readQueue drops entries that fail to parse.
 */
package com.zenbetra.task;

import com.zenbetra.ZenbeTra;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2512;
import net.minecraft.class_2519;
import net.minecraft.class_7225;

/** NBT read/write for single chud tasks and whole task queues. */
public final class ChudTaskSerialization {

    private ChudTaskSerialization() {
    }

    /**
     * The instanceof chain covers the five permitted records, and each branch writes only its own
     * keys, so a compound holds Type plus one record's fields.
     */
    public static class_2487 write(ChudTask task, class_7225.class_7874 registries) {
        class_2487 nbt = new class_2487();
        nbt.method_10582("Type", task.type().name());
        if (task instanceof FetchTask fetch) {
            class_2499 filters = new class_2499();
            for (class_1799 stack : fetch.filterTemplates()) {
                // saveOptional keeps empty (template-less) stacks
                filters.add(stack.method_57358(registries));
            }
            nbt.method_10566("FilterTemplates", filters);
        } else if (task instanceof DepositTask deposit) {
            nbt.method_10582("TargetKind", deposit.targetKind().name());
            // Optional, not nullable: OWNER_PLAYER has no pos at all, so the tag is only written when present
            deposit.targetPos().ifPresent(pos -> nbt.method_10566("TargetPos", class_2512.method_10692(pos)));
            nbt.method_10556("DepositAll", deposit.depositAll());
        } else if (task instanceof HarvestTask harvest) {
            class_2499 crops = new class_2499();
            for (HarvestCropType crop : harvest.crops()) {
                crops.add(class_2519.method_23256(crop.name()));
            }
            nbt.method_10566("Crops", crops);
        } else if (task instanceof LumberjackTask lumberjack) {
            class_2499 woodTypes = new class_2499();
            for (LumberjackWoodType woodType : lumberjack.woodTypes()) {
                woodTypes.add(class_2519.method_23256(woodType.name()));
            }
            nbt.method_10566("WoodTypes", woodTypes);
        } else if (task instanceof KillTask kill) {
            nbt.method_10556("Hostile", kill.hostile());
            nbt.method_10556("Neutral", kill.neutral());
            nbt.method_10556("Harmless", kill.harmless());
            nbt.method_10556("Villager", kill.villager());
            nbt.method_10556("Chud", kill.chud());
        }
        return nbt;
    }

    public static ChudTask read(class_2487 nbt, class_7225.class_7874 registries) {
        // valueOf throws IllegalArgumentException for a name that matches no constant, as do the
        // valueOf calls for target kinds, crops and wood types below. read lets it escape, and
        // readQueue catches it.
        ChudTaskType type = ChudTaskType.valueOf(nbt.method_10558("Type"));
        // The switch expression must name every ChudTaskType, so adding a task type fails to
        // compile until a case is added here.
        return switch (type) {
            case FETCH -> {
                List<class_1799> filters = new ArrayList<>();
                class_2499 list = nbt.method_10554("FilterTemplates", 10);
                for (int i = 0; i < list.size(); i++) {
                    // loadOptional tolerates empty entries
                    filters.add(class_1799.method_57359(registries, list.method_10602(i)));
                }
                yield new FetchTask(filters);
            }
            case DEPOSIT -> {
                DepositTargetKind kind = DepositTargetKind.valueOf(nbt.method_10558("TargetKind"));
                // The position is read back as an Optional, matching write, which leaves TargetPos
                // out when the task has no position.
                Optional<class_2338> pos = class_2512.method_10691(nbt, "TargetPos");
                boolean all = nbt.method_10577("DepositAll");
                yield new DepositTask(kind, pos, all);
            }
            case HARVEST -> {
                List<HarvestCropType> crops = new ArrayList<>();
                class_2499 list = nbt.method_10554("Crops", 8);
                for (int i = 0; i < list.size(); i++) {
                    crops.add(HarvestCropType.valueOf(list.method_10608(i)));
                }
                yield new HarvestTask(crops);
            }
            case LUMBERJACK -> {
                List<LumberjackWoodType> woodTypes = new ArrayList<>();
                class_2499 list = nbt.method_10554("WoodTypes", 8);
                for (int i = 0; i < list.size(); i++) {
                    woodTypes.add(LumberjackWoodType.valueOf(list.method_10608(i)));
                }
                yield new LumberjackTask(woodTypes);
            }
            // The booleans are passed in record component order: hostile, neutral, harmless,
            // villager, chud.
            case KILL -> new KillTask(nbt.method_10577("Hostile"), nbt.method_10577("Neutral"),
                    nbt.method_10577("Harmless"), nbt.method_10577("Villager"), nbt.method_10577("Chud"));
        };
    }

    /**
     * Each task becomes one compound in list order; an empty queue gives an empty list.
     */
    public static class_2499 writeQueue(List<ChudTask> queue, class_7225.class_7874 registries) {
        class_2499 list = new class_2499();
        for (ChudTask task : queue) {
            list.add(write(task, registries));
        }
        return list;
    }

    /**
     * Returns a new mutable list and catches only IllegalArgumentException. For example, with
     * three stored entries where entry 1 names an unknown crop, the result holds two tasks, and
     * the logged index is the position in the stored list, not in the result.
     */
    public static List<ChudTask> readQueue(class_2499 list, class_7225.class_7874 registries) {
        List<ChudTask> queue = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            try {
                queue.add(read(list.method_10602(i), registries));
            } catch (IllegalArgumentException e) {
                // one bad entry must not abort the whole list — skip it and keep reading the rest of the queue
                ZenbeTra.LOGGER.warn("Skipping unreadable chud task at queue index {}: {}", i, e.getMessage());
            }
        }
        return queue;
    }
}
