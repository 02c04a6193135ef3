package net.fabricmc.fabric.api.client.rendering.v1;

import net.fabricmc.fabric.impl.client.rendering.RenderRegistryImpl;
import net.minecraft.class_5601;
import net.minecraft.class_5607;

/** Stand-in for Fabric API's EntityModelLayerRegistry: model layers with the provider of their data. */
public final class EntityModelLayerRegistry {
    private EntityModelLayerRegistry() {}

    /**
     * A null layer or provider is stored here as is, whereas Fabric API rejects either with
     * NullPointerException.
     */
    public static void registerModelLayer(class_5601 layer, TexturedModelDataProvider provider) {
        if (RenderRegistryImpl.MODEL_LAYERS.putIfAbsent(layer, provider) != null) {
            throw new IllegalArgumentException("Duplicate model layer " + layer);
        }
    }

    @FunctionalInterface
    public interface TexturedModelDataProvider {
        class_5607 createModelData();
    }
}
