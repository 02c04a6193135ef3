package net.minecraft;

/** Stand-in for Minecraft 1.21.1's client.render.entity.feature.FeatureRenderer: a plain version with only what the mod calls. */
public abstract class class_3887<T extends class_1297, M extends class_583<T>> {
}
