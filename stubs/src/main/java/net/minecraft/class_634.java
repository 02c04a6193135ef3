package net.minecraft;

/** Stand-in for Minecraft 1.21.1's client.network.ClientPlayNetworkHandler: the client side of the connection (no state needed here). */
public class class_634 {
}
