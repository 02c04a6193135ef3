/*
 * Registers the block entity type for the Chud crop under "zenbetra:chud_crop" when the class
 * loads. Building it reads ModBlocks.CHUD_CROP, which loads ModBlocks first. The type is valid
 * only on that block.
 */
package com.zenbetra.registry;

import com.zenbetra.block.ChudCropBlockEntity;

import net.fabricmc.fabric.api.object.builder.v1.block.entity.FabricBlockEntityTypeBuilder;
import net.minecraft.class_2378;
import net.minecraft.class_2591;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

public final class ModBlockEntities {
    public static final class_2591<ChudCropBlockEntity> CHUD_CROP = class_2378.method_10230(
            class_7923.field_41181,
            class_2960.method_60655("zenbetra", "chud_crop"),
            FabricBlockEntityTypeBuilder.create(ChudCropBlockEntity::new, ModBlocks.CHUD_CROP).build()
    );

    private ModBlockEntities() {
    }

    public static void register() {
        // registry side effects above
    }
}
