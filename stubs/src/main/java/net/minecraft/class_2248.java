package net.minecraft;

/** Stand-in for Minecraft 1.21.1's block.Block: a plain version with only what the mod calls. */
public class class_2248 extends class_4970 {
}
