package net.minecraft;

/** Stand-in for Minecraft 1.21.1's client.render.entity.EntityRenderer: texture lookup and the name label. */
public abstract class class_897<T extends class_1297> {
    protected final class_898 field_4676; // dispatcher
    private final class_327 textRenderer;
    protected float field_4673; // shadowRadius

    protected class_897(class_5617.class_5618 ctx) {
        field_4676 = ctx.method_32166();
        textRenderer = ctx.method_32171();
    }

    public abstract class_2960 method_3931(T entity); // getTexture

    public void method_4054(T entity, float yaw, float tickDelta, class_4587 matrices, class_4597 vertexConsumers, int light) {
        if (method_4071(entity)) method_3926(entity, entity.method_5477(), matrices, vertexConsumers, light, tickDelta);
    }

    /** hasLabel: a custom name while the entity is targeted. */
    protected boolean method_4071(T entity) { return entity.method_16914() && entity == field_4676.field_4678; }

    /** renderLabelIfPresent: the name drawn above the entity, facing the camera. */
    protected void method_3926(T entity, class_2561 text, class_4587 matrices, class_4597 vertexConsumers, int light, float tickDelta) {
        matrices.method_22903();
        matrices.method_22904(0, entity.method_17682() + 0.5F, 0);
        matrices.method_22907(field_4676.method_24197());
        matrices.method_22905(0.025F, -0.025F, 0.025F);
        textRenderer.method_30882(text, -textRenderer.method_27525(text) / 2F, 0, -1, false,
                matrices.method_23760().method_23761(), vertexConsumers, light);
        matrices.method_22909();
    }
}
