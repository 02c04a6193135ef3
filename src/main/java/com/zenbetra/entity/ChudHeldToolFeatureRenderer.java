package com.zenbetra.entity;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1799;
import net.minecraft.class_3883;
import net.minecraft.class_3887;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_759;
import net.minecraft.class_7833;
import net.minecraft.class_811;

/**
 * Renders the chud's held tool in the right arm's grip while {@link ChudEntity#getHeldTool()}
 * is non-empty.
 */
@Environment(EnvType.CLIENT)
public class ChudHeldToolFeatureRenderer extends class_3887<ChudEntity, ChudEntityModel> {

    private static final float SCALE = 0.6f;

    private final class_759 heldItemRenderer;

    public ChudHeldToolFeatureRenderer(class_3883<ChudEntity, ChudEntityModel> context, class_759 heldItemRenderer) {
        super(context);
        this.heldItemRenderer = heldItemRenderer;
    }

    @Override
    public void method_4199(class_4587 matrices, class_4597 vertexConsumers, int light,
                         ChudEntity entity, float limbAngle, float limbDistance,
                         float tickDelta, float animationProgress, float headYaw, float headPitch) {
        class_1799 stack = entity.getHeldTool();
        // Returns before pushing, so the matrix stack stays balanced when the hand is empty.
        if (stack.method_7960()) return;

        // Applying the right arm's transform makes the tool follow the walk swing, the hand-swing
        // arc and the held pose.
        matrices.method_22903();

        method_17165().getRightArm().method_22703(matrices);

        // Turn the item -90° about X and 180° about Y to align it with the arm.
        matrices.method_22907(class_7833.field_40714.rotationDegrees(-90.0f));
        matrices.method_22907(class_7833.field_40716.rotationDegrees(180.0f));

        // Position tool lower in the hand so it sits along the forearm
        matrices.method_46416(0.020833334f, 0.041666668f, -0.20833333f);

        // The preceding shift of 1/48, 1/24 and -5/24 comes after the rotations, so it moves along
        // the rotated axes. It comes before this scale, so it is not shrunk.
        matrices.method_22905(SCALE, SCALE, SCALE);

        heldItemRenderer.method_3233(entity, stack, class_811.field_4320, false, matrices, vertexConsumers, light);

        matrices.method_22909();
    }
}
