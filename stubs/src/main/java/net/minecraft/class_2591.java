package net.minecraft;

/** Stand-in for Minecraft 1.21.1's block.entity.BlockEntityType: a plain version with only what the mod calls. */
public final class class_2591<T extends class_2586> {
}
