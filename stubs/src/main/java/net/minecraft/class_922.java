package net.minecraft;

/** Stand-in for Minecraft 1.21.1's client.render.entity.LivingEntityRenderer: a plain version with only what the mod calls. */
public abstract class class_922<T extends class_1309, M extends class_583<T>> extends class_897<T> implements class_3883<T, M> {
}
