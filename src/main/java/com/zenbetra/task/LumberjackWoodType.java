/*
 * Enumerates the nine wood types a lumberjack task can select, each holding one log block returned
 * by logBlock(). Constant names are the saved form, so renaming a constant makes stored tasks that
 * name it unreadable, and readQueue skips them.
 */
package com.zenbetra.task;

import com.mojang.serialization.Codec;

import net.minecraft.class_2246;
import net.minecraft.class_2248;

/** The wood types a lumberjack task can chop, each keyed by its log block. */
public enum LumberjackWoodType {
    OAK(class_2246.field_10431),
    SPRUCE(class_2246.field_10037),
    BIRCH(class_2246.field_10511),
    JUNGLE(class_2246.field_10306),
    ACACIA(class_2246.field_10533),
    DARK_OAK(class_2246.field_10010),
    MANGROVE(class_2246.field_37545),
    CRIMSON(class_2246.field_22118),
    WARPED(class_2246.field_22111);

    public static final Codec<LumberjackWoodType> CODEC = EnumCodecs.safe(LumberjackWoodType.class);

    private final class_2248 logBlock;

    LumberjackWoodType(class_2248 logBlock) {
        this.logBlock = logBlock;
    }

    public class_2248 logBlock() {
        return logBlock;
    }
}
