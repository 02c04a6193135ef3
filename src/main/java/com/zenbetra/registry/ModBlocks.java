/*
 * Registers the Chud crop block under "zenbetra:chud_crop" when the class first loads. Calling
 * register() is what forces that load.
 */
package com.zenbetra.registry;

import com.zenbetra.block.ChudCropBlock;

import net.minecraft.class_2248;
import net.minecraft.class_2378;
import net.minecraft.class_2498;
import net.minecraft.class_2960;
import net.minecraft.class_3619;
import net.minecraft.class_4970;
import net.minecraft.class_7923;

/** The Chud crop block. */
public final class ModBlocks {
    /**
     * Declared above CHUD_CROP because static fields initialise in text order, so this must be set
     * before the block is built.
     */
    private static final class_4970.class_2251 CHUD_CROP_SETTINGS = class_4970.class_2251
            .method_9637()
            .method_9634()
            .method_9640()
            .method_9618()
            .method_9626(class_2498.field_17580)
            .method_50012(class_3619.field_15971);

    /**
     * The block and its item-less block entity share the id "zenbetra:chud_crop" but live in
     * different registries.
     */
    public static final class_2248 CHUD_CROP = class_2378.method_10230(
            class_7923.field_41175,
            class_2960.method_60655("zenbetra", "chud_crop"),
            new ChudCropBlock(CHUD_CROP_SETTINGS)
    );

    private ModBlocks() {
    }

    public static void register() {
        // registry side-effects above
    }
}
