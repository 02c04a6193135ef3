package com.zenbetra.registry;

import net.minecraft.class_1291;
import net.minecraft.class_4081;

/** Hopeful buff: +20% move speed, +15% jump strength. */
final class HopefulStatusEffect extends class_1291 {
    /**
     * Only forwards category and color; ModEffects attaches the speed and jump modifiers.
     */
    HopefulStatusEffect(class_4081 cat, int color) { super(cat, color); }
}
