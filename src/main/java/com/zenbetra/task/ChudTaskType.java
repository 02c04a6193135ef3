/*
 * Enumerates the five task kinds. Each fixes a required proficiency level (1, 1, 1, 5, 8 in
 * declaration order), and the constant names serve as the saved Type value.
 */
package com.zenbetra.task;

import com.mojang.serialization.Codec;

public enum ChudTaskType {
    FETCH(1),
    DEPOSIT(1),
    HARVEST(1),
    LUMBERJACK(5),
    KILL(8);

    public static final Codec<ChudTaskType> CODEC = EnumCodecs.safe(ChudTaskType.class);
    private final int requiredProficiencyLevel;

    ChudTaskType(int requiredProficiencyLevel) {
        this.requiredProficiencyLevel = requiredProficiencyLevel;
    }

    public int requiredProficiencyLevel() {
        return requiredProficiencyLevel;
    }
}
