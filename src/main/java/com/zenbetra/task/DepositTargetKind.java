package com.zenbetra.task;

import com.mojang.serialization.Codec;

/** Where a deposit task sends items — a container, a drop location, or the chud's owner. */
public enum DepositTargetKind {
    CONTAINER,
    DROP_LOCATION,
    OWNER_PLAYER;

    /**
     * Tasks are persisted by constant name, so renaming or removing a kind breaks saved deposit
     * tasks that use it.
     */
    public static final Codec<DepositTargetKind> CODEC = EnumCodecs.safe(DepositTargetKind.class);
}
