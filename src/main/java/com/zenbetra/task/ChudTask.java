/*
 * Sealed root of the five task records. CODEC writes the task's ChudTaskType under "Type" and
 * picks the matching record's MAP_CODEC, so the record's own fields sit in the same map beside
 * that key.
 */
package com.zenbetra.task;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;

/** Static, immutable description of one chud task. */
public sealed interface ChudTask permits FetchTask, DepositTask, HarvestTask, LumberjackTask, KillTask {

    Codec<ChudTask> CODEC = ChudTaskType.CODEC.dispatch("Type", ChudTask::type, type -> switch (type) {
        case FETCH -> FetchTask.MAP_CODEC;
        case DEPOSIT -> DepositTask.MAP_CODEC;
        case HARVEST -> HarvestTask.MAP_CODEC;
        case LUMBERJACK -> LumberjackTask.MAP_CODEC;
        case KILL -> KillTask.MAP_CODEC;
    });

    ChudTaskType type();
}
