package net.minecraft;

/** Stand-in for Minecraft 1.21.1's client.network.ClientPlayerEntity: a plain version with only what the mod calls. */
public class class_746 extends class_1657 {
}
