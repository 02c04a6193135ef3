/*
 * Stores the wood types a lumberjack task may chop as a list under WoodTypes. An empty list is
 * accepted and shown as no wood selected, and ChudTaskSerialization writes the same list as
 * constant-name strings.
 */
package com.zenbetra.task;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.List;

/** Chops nearby logs of the selected wood types. */
public record LumberjackTask(List<LumberjackWoodType> woodTypes) implements ChudTask {

    public static final MapCodec<LumberjackTask> MAP_CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
        LumberjackWoodType.CODEC.listOf().fieldOf("WoodTypes").forGetter(LumberjackTask::woodTypes)
    ).apply(instance, LumberjackTask::new));
    public static final Codec<LumberjackTask> CODEC = MAP_CODEC.codec();

    @Override
    public ChudTaskType type() {
        return ChudTaskType.LUMBERJACK;
    }
}
