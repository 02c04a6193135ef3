package net.minecraft;

/** Stand-in for Minecraft 1.21.1's block.CropBlock: a plain version with only what the mod calls. */
public class class_2302 extends class_2248 {
}
