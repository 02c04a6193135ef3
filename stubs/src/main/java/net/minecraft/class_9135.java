package net.minecraft;

/** Stand-in for Minecraft 1.21.1's network.codec.PacketCodecs: a plain version with only what the mod calls. */
public interface class_9135 {
}
