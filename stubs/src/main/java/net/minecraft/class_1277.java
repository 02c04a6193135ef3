package net.minecraft;

/** Stand-in for Minecraft 1.21.1's inventory.SimpleInventory: a plain version with only what the mod calls. */
public class class_1277 implements class_1263 {
}
