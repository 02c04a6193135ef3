package com.zenbetra.entity;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_3883;
import net.minecraft.class_3887;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_5599;
import net.minecraft.class_5603;
import net.minecraft.class_5605;
import net.minecraft.class_5606;
import net.minecraft.class_5607;
import net.minecraft.class_5609;
import net.minecraft.class_630;
import net.minecraft.class_922;

/**
 * Overlays a tinted hair mesh on the chud's head using a separate texture.
 * The overlay has its own two-part model (neck → hair) that follows the
 * base model's neck yaw and head pitch. The happy hair texture is used while
 * the chud holds the heart.
 */
@Environment(EnvType.CLIENT)
public class ChudHairFeatureRenderer extends class_3887<ChudEntity, ChudEntityModel> {

    private static final class_2960 TEXTURE =
            class_2960.method_60655("zenbetra", "textures/entity/chud_hair.png");
    private static final class_2960 HAPPY_TEXTURE =
            class_2960.method_60655("zenbetra", "textures/entity/happy_hair.png");

    private static final String NECK = "neck";
    private static final String HAIR = "hair";

    private final class_630 neck;
    private final class_630 hair;

    public ChudHairFeatureRenderer(class_3883<ChudEntity, ChudEntityModel> context, class_5599 loader) {
        super(context);
        // The hair bones come from the separate HAIR layer, so they have their own pose, which
        // must be copied from the base model.
        this.neck = loader.method_32072(ChudModelLayers.HAIR).method_32086(NECK);
        this.hair = neck.method_32086(HAIR);
    }

    public static class_5607 getTexturedModelData() {
        var data = new class_5609();
        var root = data.method_32111();

        // The neck pivot must stay at (0, 17, 0), matching the base model, or the hair would swing
        // around a different point than the head.
        var neck = root.method_32117(NECK,
                class_5606.method_32108(),
                class_5603.method_32090(0, 17, 0));

        // hair: same box as the head, inflated by 0.1
        neck.method_32117(HAIR,
                class_5606.method_32108().method_32101(0, 0).method_32098(-1, -8, -3, 5, 8, 6, new class_5605(0.1f)),
                class_5603.method_32090(0, 0, 0));

        // The hair box reuses the head's origin, size and UV start (0, 0) on a texture of the same
        // 32 × 32 size, so both share one UV layout.
        return class_5607.method_32110(data, 32, 32);
    }

    @Override
    public void method_4199(class_4587 matrices, class_4597 vertexConsumers, int light,
                         ChudEntity entity, float limbAngle, float limbDistance,
                         float tickDelta, float animationProgress, float headYaw, float headPitch) {
        // Returns before any buffer is requested when the hair is hidden.
        if (!entity.isHairVisible()) return;

        ChudEntityModel model = method_17165();
        // Sync neck and hair rotations to base model every frame.
        neck.field_3675 = model.getNeck().field_3675;
        // Only neck yaw and head pitch are copied, because these are the only rotations the base
        // model animates on these bones. Any newly animated field must be copied too.
        hair.field_3674 = model.method_2838().field_3674;

        class_2960 texture = entity.isHoldingHeart() ? HAPPY_TEXTURE : TEXTURE;
        class_4588 vertexConsumer = vertexConsumers.getBuffer(class_1921.method_23578(texture));
        // Alpha is forced to 0xFF, so any alpha bits in the tint are ignored. For example,
        // 0x00FF8800 becomes 0xFFFF8800.
        int color = 0xFF000000 | (entity.getHairTintColor() & 0x00FFFFFF);
        int overlay = class_922.method_23622(entity, 0.0f);
        // Rendering the neck also renders its hair child.
        neck.method_22699(matrices, vertexConsumer, light, overlay, color);
    }
}
