package net.minecraft;

/** Stand-in for Minecraft 1.21.1's nbt.NbtString: a plain version with only what the mod calls. */
public class class_2519 implements class_2520 {
}
