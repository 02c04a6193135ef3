package net.fabricmc.fabric.api.client.rendering.v1;

import net.fabricmc.fabric.impl.client.rendering.RenderRegistryImpl;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_572;

/** Stand-in for Fabric API's ArmorRenderer: a custom renderer for worn armor items. */
@FunctionalInterface
public interface ArmorRenderer {
    /**
     * A null renderer is stored here without complaint, whereas Fabric API rejects it with
     * NullPointerException.
     */
    static void register(ArmorRenderer renderer, class_1792... items) {
        for (class_1792 item : items) {
            if (RenderRegistryImpl.ARMOR_RENDERERS.putIfAbsent(item, renderer) != null) {
                throw new IllegalArgumentException("Item " + item + " already has an armor renderer");
            }
        }
    }

    void render(class_4587 matrices, class_4597 vertexConsumers, class_1799 stack, class_1309 entity, class_1304 slot, int light,
                class_572<class_1309> contextModel);
}
