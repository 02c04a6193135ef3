/*
 * Holds the item-stack templates of a fetch task, encoded as a list under FilterTemplates; an
 * empty list is accepted and described as any item.
 */
package com.zenbetra.task;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.List;

import net.minecraft.class_1799;

/** Fetches nearby items matching the filter templates; an empty template list matches any item. */
public record FetchTask(List<class_1799> filterTemplates) implements ChudTask {

    public static final MapCodec<FetchTask> MAP_CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
        class_1799.field_24671.listOf().fieldOf("FilterTemplates").forGetter(FetchTask::filterTemplates)
    ).apply(instance, FetchTask::new));
    /**
     * Standalone form. ChudTask.CODEC uses MAP_CODEC instead, so these fields share a map with the
     * Type key.
     */
    public static final Codec<FetchTask> CODEC = MAP_CODEC.codec();

    @Override
    public ChudTaskType type() {
        return ChudTaskType.FETCH;
    }
}
