package net.minecraft;

import net.fabricmc.fabric.api.client.rendering.v1.ArmorRenderer;
import net.fabricmc.fabric.impl.client.rendering.RenderRegistryImpl;

/**
 * Stand-in for Minecraft 1.21.1's client.render.entity.feature.ArmorFeatureRenderer with Fabric's hook into it: each worn armor
 * item that has a Fabric ArmorRenderer is drawn by it with the context (biped) model; vanilla armor models are not rebuilt.
 */
public class class_970<T extends class_1309, M extends class_572<T>> extends class_3887<T, M> {
    public class_970(class_3883<T, M> context) { super(context); }

    @Override
    @SuppressWarnings("unchecked")
    public void method_4199(class_4587 matrices, class_4597 vertexConsumers, int light, T entity, float limbAngle, float limbDistance,
                            float tickDelta, float animationProgress, float headYaw, float headPitch) {
        for (class_1304 slot : class_1304.values()) {
            if (slot.armorIndex < 0) continue;
            class_1799 stack = entity.method_6118(slot);
            ArmorRenderer renderer = RenderRegistryImpl.ARMOR_RENDERERS.get(stack.method_7909());
            if (renderer != null) renderer.render(matrices, vertexConsumers, stack, entity, slot, light, (class_572<class_1309>) method_17165());
        }
    }
}
