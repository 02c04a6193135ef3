package net.minecraft;

/** Stand-in for Minecraft 1.21.1's entity.passive.TameableEntity: a plain version with only what the mod calls. */
public abstract class class_1321 extends class_1429 {
}
