package net.minecraft;

/** Stand-in for Minecraft 1.21.1's item.SwordItem: a plain version with only what the mod calls. */
public class class_1829 extends class_1792 {
}
