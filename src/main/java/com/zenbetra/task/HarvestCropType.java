/*
 * Lists the crops a harvest task can target. Each constant pairs the crop block given for it with
 * an item used as its icon, both fixed per constant and read through the getters.
 */
package com.zenbetra.task;

import com.zenbetra.registry.ModBlocks;
import com.zenbetra.registry.ModItems;
import com.mojang.serialization.Codec;

import net.minecraft.class_1792;
import net.minecraft.class_1802;
import net.minecraft.class_2246;
import net.minecraft.class_2248;

/** The harvest task's crop selection — vanilla crops plus the chud crop, each with its crop block and icon item. */
public enum HarvestCropType {
    WHEAT(class_2246.field_10293, class_1802.field_8861),
    CARROTS(class_2246.field_10609, class_1802.field_8179),
    POTATOES(class_2246.field_10247, class_1802.field_8567),
    BEETROOTS(class_2246.field_10341, class_1802.field_8186),
    SWEET_BERRY_BUSH(class_2246.field_16999, class_1802.field_16998),
    /**
     * These arguments are evaluated when the enum initialises, so ModBlocks.CHUD_CROP and
     * ModItems.CHUD_SEEDS are captured as they stand at that moment.
     */
    CHUD_CROP(ModBlocks.CHUD_CROP, ModItems.CHUD_SEEDS);

    /**
     * Constant names are what stored tasks hold; ChudTaskSerialization writes them as strings and
     * reads them back with valueOf.
     */
    public static final Codec<HarvestCropType> CODEC = EnumCodecs.safe(HarvestCropType.class);

    private final class_2248 cropBlock;
    private final class_1792 iconItem;

    HarvestCropType(class_2248 cropBlock, class_1792 iconItem) {
        this.cropBlock = cropBlock;
        this.iconItem = iconItem;
    }

    public class_2248 cropBlock() {
        return cropBlock;
    }

    public class_1792 iconItem() {
        return iconItem;
    }
}
