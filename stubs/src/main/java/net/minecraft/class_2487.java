package net.minecraft;

/** Stand-in for Minecraft 1.21.1's nbt.NbtCompound: a plain version with only what the mod calls. */
public class class_2487 implements class_2520 {
}
