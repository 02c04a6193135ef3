package net.minecraft;

/** Stand-in for Minecraft 1.21.1's server.network.ServerPlayerEntity: a plain version with only what the mod calls. */
public class class_3222 extends class_1657 {
}
