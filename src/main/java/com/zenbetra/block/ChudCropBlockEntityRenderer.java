package com.zenbetra.block;

import com.zenbetra.entity.ChudEntityModel;
import com.zenbetra.entity.ChudModelLayers;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2302;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_5614;
import net.minecraft.class_827;

/**
 * Draws a chud rising out of the Chud crop: small and mostly sunk into the block on a young crop,
 * full size and standing on the block's floor at maturity.
 */
@Environment(EnvType.CLIENT)
public class ChudCropBlockEntityRenderer implements class_827<ChudCropBlockEntity> {

    private static final class_2960 TEXTURE =
            class_2960.method_60655("zenbetra", "textures/entity/chud.png");

    /** Scale of the chud on a freshly planted crop; it grows linearly to 1 at the last age. */
    private static final float MIN_SCALE = 0.25f;
    /** How far below the block floor a freshly planted chud starts, in blocks; its head still shows. */
    private static final float MAX_SINK = 0.15f;

    private final ChudEntityModel model;

    public ChudCropBlockEntityRenderer(class_5614.class_5615 ctx) {
        this.model = new ChudEntityModel(ctx.method_32140(ChudModelLayers.CHUD));
        // The model is never animated here, so the neck keeps the same facing correction the
        // entity's pose gives it, lining the head up with the body.
        this.model.getNeck().field_3675 = ChudEntityModel.FACING_CORRECTION;
    }

    @Override
    public void method_3569(ChudCropBlockEntity entity, float tickDelta, class_4587 matrices,
                            class_4597 vertexConsumers, int light, int overlay) {
        float growth = growth(entity);
        float scale = MIN_SCALE + (1.0f - MIN_SCALE) * growth;

        matrices.method_22903();
        // Centre of the block, sunk below the floor while young so the chud rises out of the crop
        // as it grows.
        matrices.method_46416(0.5f, -MAX_SINK * (1.0f - growth), 0.5f);
        matrices.method_22905(scale, scale, scale);
        // The same flip and offset a living entity's renderer applies, so model y = 24 lands on
        // the block floor.
        matrices.method_22905(-1.0f, -1.0f, 1.0f);
        matrices.method_46416(0.0f, -1.501f, 0.0f);

        class_4588 buffer = vertexConsumers.getBuffer(model.method_23500(TEXTURE));
        model.method_2828(matrices, buffer, light, overlay, -1);

        matrices.method_22909();
    }

    /** Crop age as 0 (just planted) to 1 (mature), read from the block's current state. */
    private static float growth(ChudCropBlockEntity entity) {
        class_2680 state = entity.method_10997() != null
                ? entity.method_10997().method_8320(entity.method_11016())
                : entity.method_11010();
        // A state that is no longer the crop (e.g. mid-removal) falls back to the cached one.
        if (!(state.method_26204() instanceof class_2302)) state = entity.method_11010();
        if (!(state.method_26204() instanceof class_2302 crop)) return 1.0f;
        return Math.min(1.0f, crop.method_9829(state) / (float) crop.method_9827());
    }
}
