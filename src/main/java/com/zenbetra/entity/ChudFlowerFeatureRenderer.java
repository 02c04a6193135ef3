package com.zenbetra.entity;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_3883;
import net.minecraft.class_3887;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import net.minecraft.class_630;
import net.minecraft.class_776;

/**
 * Renders the block worn on the chud's head.
 *
 * Each {@link ChudEntity} renders the block from its own {@link ChudEntity#getHeadFlower()},
 * so different chuds can wear different flowers.
 */
@Environment(EnvType.CLIENT)
public class ChudFlowerFeatureRenderer extends class_3887<ChudEntity, ChudEntityModel> {

    private static final float SCALE = 0.5f;

    private final class_776 blockRenderManager;

    public ChudFlowerFeatureRenderer(class_3883<ChudEntity, ChudEntityModel> context, class_776 blockRenderManager) {
        super(context);
        this.blockRenderManager = blockRenderManager;
    }

    @Override
    public void method_4199(class_4587 matrices, class_4597 vertexConsumers, int light,
                         ChudEntity entity, float limbAngle, float limbDistance,
                         float tickDelta, float animationProgress, float headYaw, float headPitch) {
        // When the chud wears no flower, nothing is pushed and nothing is drawn.
        entity.getHeadFlower().ifPresent(flower -> {
            matrices.method_22903();

            ChudEntityModel model = method_17165();
            class_630 head = model.method_2838();
            // Walk parent chain (neck → head) so model-space matches render-space.
            model.getNeck().method_22703(matrices);
            head.method_22703(matrices);

            // Anchor on the head's top face center.
            class_630.class_628 cuboid = head.method_22700(entity.method_59922());
            // Box coordinates are in sixteenths. For the head box (x -1..4, z -3..3) this gives cx
            // 0.09375 and cz 0. topY is -0.5 because the head's top lies at the box's lowest y,
            // -8.
            float cx = (cuboid.field_3645 + cuboid.field_3648) / 2f / 16f;
            float cz = (cuboid.field_3643 + cuboid.field_3646) / 2f / 16f;
            float topY = cuboid.field_3644 / 16f;

            matrices.method_46416(cx, topY, cz);
            // Undo the model's X/Y flip so the block renders upright.
            matrices.method_22905(-1f, -1f, 1f);
            // After SCALE 0.5, the later -0.5 shift moves the block by 0.25, which is half its
            // scaled width.
            matrices.method_22905(SCALE, SCALE, SCALE);
            // Center the block horizontally on the anchor.
            matrices.method_46416(-0.5f, 0f, -0.5f);

            blockRenderManager.method_3353(flower.method_9564(), matrices, vertexConsumers, light, class_4608.field_21444);

            matrices.method_22909();
        });
    }
}
