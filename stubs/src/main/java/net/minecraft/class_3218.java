package net.minecraft;

/** Stand-in for Minecraft 1.21.1's server.world.ServerWorld: a plain version with only what the mod calls. */
public class class_3218 extends class_1937 {
}
