package com.zenbetra.block;

import com.zenbetra.registry.ModBlockEntities;

import net.minecraft.class_2338;
import net.minecraft.class_2586;
import net.minecraft.class_2680;

/** Block entity of the Chud crop; it stores nothing of its own (its renderer reads the crop's state). */
public class ChudCropBlockEntity extends class_2586 {
    public ChudCropBlockEntity(class_2338 pos, class_2680 state) {
        super(ModBlockEntities.CHUD_CROP, pos, state);
    }
}
