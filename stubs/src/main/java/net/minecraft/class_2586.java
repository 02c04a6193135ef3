package net.minecraft;

/** Stand-in for Minecraft 1.21.1's block.entity.BlockEntity: a plain version with only what the mod calls. */
public abstract class class_2586 {
}
