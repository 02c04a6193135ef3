package com.zenbetra.task;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Optional;

import net.minecraft.class_2338;

/**
 * Deposits inventory contents into the recorded target.
 *
 * @param targetPos         the recorded container or drop position; empty for {@link DepositTargetKind#OWNER_PLAYER}
 * @param depositAll        true for "deposit everything", false for one stack
 */
public record DepositTask(DepositTargetKind targetKind, Optional<class_2338> targetPos, boolean depositAll) implements ChudTask {

    /**
     * TargetPos is optional here, as in the NBT writer, so OWNER_PLAYER tasks encode with no
     * position. Nothing ties the kind to the position; a CONTAINER task without one describes its
     * target as "?".
     */
    public static final MapCodec<DepositTask> MAP_CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
        DepositTargetKind.CODEC.fieldOf("TargetKind").forGetter(DepositTask::targetKind),
        class_2338.field_25064.optionalFieldOf("TargetPos").forGetter(DepositTask::targetPos),
        Codec.BOOL.fieldOf("DepositAll").forGetter(DepositTask::depositAll)
    ).apply(instance, DepositTask::new));
    public static final Codec<DepositTask> CODEC = MAP_CODEC.codec();

    @Override
    public ChudTaskType type() {
        return ChudTaskType.DEPOSIT;
    }
}
