package net.minecraft;

/** Stand-in for Minecraft 1.21.1's block.entity.HopperBlockEntity: a plain version with only what the mod calls. */
public class class_2614 extends class_2586 implements class_1263 {
}
