package net.fabricmc.fabric.api.client.networking.v1;

/** Stand-in for Fabric API's ClientPlayConnectionEvents. */
public final class ClientPlayConnectionEvents {
}
