package net.minecraft;

/** Stand-in for Minecraft 1.21.1's client.render.entity.MobEntityRenderer: a plain version with only what the mod calls. */
public abstract class class_927<T extends class_1308, M extends class_583<T>> extends class_922<T, M> {
}
