package net.minecraft;

/** Stand-in for Minecraft 1.21.1's entity.player.PlayerEntity: a plain version with only what the mod calls. */
public abstract class class_1657 extends class_1309 {
}
