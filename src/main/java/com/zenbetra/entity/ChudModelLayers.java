/*
 * Holds the chud's model-layer keys: both share one id and differ only by layer name, so the body
 * and the hair overlay get separate model data.
 */
package com.zenbetra.entity;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2960;
import net.minecraft.class_5601;

@Environment(EnvType.CLIENT)
public final class ChudModelLayers {

    public static final class_5601 CHUD = new class_5601(
            class_2960.method_60655("zenbetra", "chud"), "main"
    );

    /** Overlay model for the hair: neck + hair bones only. */
    public static final class_5601 HAIR = new class_5601(
            class_2960.method_60655("zenbetra", "chud"), "hair"
    );

    private ChudModelLayers() {}
}
