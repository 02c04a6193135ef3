package net.minecraft;

/** Stand-in for Minecraft 1.21.1's util.math.Box: a plain version with only what the mod calls. */
public class class_238 {
}
