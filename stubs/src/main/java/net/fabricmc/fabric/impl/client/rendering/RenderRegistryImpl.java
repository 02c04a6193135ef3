package net.fabricmc.fabric.impl.client.rendering;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import net.fabricmc.fabric.api.client.rendering.v1.ArmorRenderer;
import net.fabricmc.fabric.api.client.rendering.v1.EntityModelLayerRegistry;
import net.minecraft.class_1299;
import net.minecraft.class_1792;
import net.minecraft.class_5599;
import net.minecraft.class_5601;
import net.minecraft.class_5607;
import net.minecraft.class_5617;

/** Stand-in for Fabric API's client rendering registries (model layers, entity renderers, armor renderers). */
public final class RenderRegistryImpl {
    public static final Map<class_5601, EntityModelLayerRegistry.TexturedModelDataProvider> MODEL_LAYERS = new LinkedHashMap<>();
    public static final Map<class_1299<?>, class_5617<?>> ENTITY_RENDERERS = new HashMap<>();
    public static final Map<class_1792, ArmorRenderer> ARMOR_RENDERERS = new HashMap<>();

    private RenderRegistryImpl() {}

    /** The model loader with every registered layer's data. */
    public static class_5599 createModelLoader() {
        Map<class_5601, class_5607> data = new HashMap<>();
        MODEL_LAYERS.forEach((layer, p) -> data.put(layer, p.createModelData()));
        return new class_5599(data);
    }
}
