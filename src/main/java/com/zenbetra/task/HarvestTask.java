/*
 * Stores a harvest task's crop selection as a list of HarvestCropType under Crops. Order and
 * duplicates are kept as given, and an empty list is accepted and described as no crops selected.
 */
package com.zenbetra.task;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.List;

/** Harvests nearby crops of the selected types. */
public record HarvestTask(List<HarvestCropType> crops) implements ChudTask {

    public static final MapCodec<HarvestTask> MAP_CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
        HarvestCropType.CODEC.listOf().fieldOf("Crops").forGetter(HarvestTask::crops)
    ).apply(instance, HarvestTask::new));
    public static final Codec<HarvestTask> CODEC = MAP_CODEC.codec();

    @Override
    public ChudTaskType type() {
        return ChudTaskType.HARVEST;
    }
}
