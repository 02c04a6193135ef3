/*
 * Holds five independent target-category flags for an attack task. Any combination is valid,
 * including all false, which is described as nothing selected.
 */
package com.zenbetra.task;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

/** Attacks entities in the selected categories. */
public record KillTask(boolean hostile, boolean neutral, boolean harmless, boolean villager, boolean chud) implements ChudTask {

    /**
     * Field order here and in ChudTaskSerialization.read follows the record components, so
     * reordering the components means updating both places.
     */
    public static final MapCodec<KillTask> MAP_CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
        Codec.BOOL.fieldOf("Hostile").forGetter(KillTask::hostile),
        Codec.BOOL.fieldOf("Neutral").forGetter(KillTask::neutral),
        Codec.BOOL.fieldOf("Harmless").forGetter(KillTask::harmless),
        Codec.BOOL.fieldOf("Villager").forGetter(KillTask::villager),
        Codec.BOOL.fieldOf("Chud").forGetter(KillTask::chud)
    ).apply(instance, KillTask::new));
    public static final Codec<KillTask> CODEC = MAP_CODEC.codec();

    @Override
    public ChudTaskType type() {
        return ChudTaskType.KILL;
    }
}
