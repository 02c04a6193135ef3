package com.zenbetra.registry;

import net.minecraft.class_1291;
import net.minecraft.class_4081;

/** Status effect behind the Chud heart max-health boost. */
final class ChudHeartBoostStatusEffect extends class_1291 {
    /**
     * Only forwards category and color; ModEffects attaches the actual boost modifier.
     */
    ChudHeartBoostStatusEffect(class_4081 cat, int color) { super(cat, color); }
}
