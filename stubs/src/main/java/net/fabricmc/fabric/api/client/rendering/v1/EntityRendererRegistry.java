package net.fabricmc.fabric.api.client.rendering.v1;

import net.fabricmc.fabric.impl.client.rendering.RenderRegistryImpl;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_5617;

/** Stand-in for Fabric API's EntityRendererRegistry: the renderer factory per entity type. */
public final class EntityRendererRegistry {
    private EntityRendererRegistry() {}

    public static <E extends class_1297> void register(class_1299<? extends E> type, class_5617<E> factory) {
        RenderRegistryImpl.ENTITY_RENDERERS.put(type, factory);
    }
}
