package net.minecraft;

/** Stand-in for Minecraft 1.21.1's client.render.entity.model.SinglePartEntityModel: a plain version with only what the mod calls. */
public abstract class class_5597<E extends class_1297> extends class_583<E> {
}
