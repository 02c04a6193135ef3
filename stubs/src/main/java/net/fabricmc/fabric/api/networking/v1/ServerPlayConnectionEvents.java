package net.fabricmc.fabric.api.networking.v1;

/** Stand-in for Fabric API's ServerPlayConnectionEvents. */
public final class ServerPlayConnectionEvents {
}
