package net.minecraft;

/** Stand-in for Minecraft 1.21.1's network.codec.PacketCodec: a plain version with only what the mod calls. */
public interface class_9139<B, V> {
}
