package net.minecraft;

/** Stand-in for Minecraft 1.21.1's block.SweetBerryBushBlock: a plain version with only what the mod calls. */
public class class_3830 extends class_2248 {
}
