package net.minecraft;

/** Stand-in for Minecraft 1.21.1's network.packet.CustomPayload: a payload that names its type id. */
public interface class_8710 {
    class_9154<? extends class_8710> method_56479(); // getId

    /** Stand-in for CustomPayload.Id: the payload type's identifier. */
    public record class_9154<T extends class_8710>(class_2960 comp_2242) {
        @Override public String toString() { return comp_2242.toString(); }
    }
}
