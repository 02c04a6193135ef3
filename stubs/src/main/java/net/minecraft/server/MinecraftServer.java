package net.minecraft.server;

/** Stand-in for Minecraft 1.21.1's MinecraftServer. */
public class MinecraftServer {
}
