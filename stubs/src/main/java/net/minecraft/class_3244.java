package net.minecraft;

/** Stand-in for Minecraft 1.21.1's server.network.ServerPlayNetworkHandler: the server side of a player's connection. */
public class class_3244 {
    public final class_3222 field_14140; // player

    public class_3244(class_3222 player) { this.field_14140 = player; }

    public class_3222 method_32311() { return field_14140; } // getPlayer
}
