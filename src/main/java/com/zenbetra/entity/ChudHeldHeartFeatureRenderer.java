/*
 * Draws a heart item in front of the chest while the chud holds the heart, and draws nothing
 * otherwise. Its placement is not tied to any bone, so the heart stays put while the arms and head
 * animate.
 */
package com.zenbetra.entity;

import com.zenbetra.registry.ModItems;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1799;
import net.minecraft.class_3883;
import net.minecraft.class_3887;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import net.minecraft.class_7833;
import net.minecraft.class_811;
import net.minecraft.class_918;

/**
 * Renders a Chud Heart in front of the chud's chest while {@link ChudEntity#isHoldingHeart()}.
 * The item is pitched 22.5° and drawn at half size.
 */
@Environment(EnvType.CLIENT)
public class ChudHeldHeartFeatureRenderer extends class_3887<ChudEntity, ChudEntityModel> {

    /**
     * One stack is shared by all chuds and reused every frame rather than created for each render.
     */
    static final class_1799 HEART_STACK = new class_1799(ModItems.CHUD_HEART);

    private static final float SCALE = 0.5f;

    // Chest-level anchor of the heart in model space.
    private static final float ANCHOR_Y = 1.265625f;
    private static final float ANCHOR_Z = -0.265625f;

    private static final float ROTATION_PITCH = (float) Math.toRadians(22.5);
    private static final float ROTATION_YAW = 0.0f;
    private static final float ROTATION_ROLL = 0.0f;

    private final class_918 itemRenderer;

    public ChudHeldHeartFeatureRenderer(class_3883<ChudEntity, ChudEntityModel> context, class_918 itemRenderer) {
        super(context);
        this.itemRenderer = itemRenderer;
    }

    @Override
    public void method_4199(class_4587 matrices, class_4597 vertexConsumers, int light,
                         ChudEntity entity, float limbAngle, float limbDistance,
                         float tickDelta, float animationProgress, float headYaw, float headPitch) {
        if (!entity.isHoldingHeart()) return;

        matrices.method_22903();

        matrices.method_46416(0.0f, ANCHOR_Y, ANCHOR_Z);
        // Flips X and Y as the flower layer does, so the item is drawn upright in the model's
        // flipped space.
        matrices.method_22905(-1f, -1f, 1f);

        // Rotations apply in the order roll (Z), yaw (Y), then pitch (X); with yaw and roll at
        // zero, only the 22.5° pitch has any effect.
        matrices.method_22907(class_7833.field_40718.rotation(ROTATION_ROLL));
        matrices.method_22907(class_7833.field_40716.rotation(ROTATION_YAW));
        matrices.method_22907(class_7833.field_40714.rotation(ROTATION_PITCH));

        matrices.method_22905(SCALE, SCALE, SCALE);

        // Light comes from the render call, the overlay is the default one, and seed 0 is passed.
        itemRenderer.method_23178(HEART_STACK, class_811.field_4319, light, class_4608.field_21444,
                matrices, vertexConsumers, entity.method_37908(), 0);

        matrices.method_22909();
    }
}
