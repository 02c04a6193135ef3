package com.zenbetra.block;

import com.zenbetra.registry.ModItems;

import net.minecraft.class_1935;
import net.minecraft.class_2302;
import net.minecraft.class_2338;
import net.minecraft.class_2343;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_4970;

/** The Chud crop: grows through the crop ages like wheat and carries a ChudCropBlockEntity. */
public class ChudCropBlock extends class_2302 implements class_2343 {
    public ChudCropBlock(class_4970.class_2251 settings) {
        super(settings);
    }

    /** Chud seeds both plant the crop and are what it gives back. */
    @Override
    protected class_1935 method_9832() {
        return ModItems.CHUD_SEEDS;
    }

    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        return new ChudCropBlockEntity(pos, state);
    }
}
