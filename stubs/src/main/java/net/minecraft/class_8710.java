package net.minecraft;

/** Stand-in for Minecraft 1.21.1's network.packet.CustomPayload: a plain version with only what the mod calls. */
public interface class_8710 {
    /** Stand-in for CustomPayload.Id. */
    public record class_9154<T extends class_8710>() {
    }
}
