package net.minecraft;

/** Stand-in for Minecraft 1.21.1's util.math.Vec3d: a plain version with only what the mod calls. */
public class class_243 {
}
