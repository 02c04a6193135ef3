package net.minecraft;

/** Stand-in for Minecraft 1.21.1's client.render.entity.feature.FeatureRendererContext: gives features the model and texture. */
public interface class_3883<T extends class_1297, M extends class_583<T>> {
    M method_4038(); // getModel

    class_2960 method_3931(T entity); // getTexture
}
