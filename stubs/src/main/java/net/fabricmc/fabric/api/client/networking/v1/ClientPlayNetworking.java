package net.fabricmc.fabric.api.client.networking.v1;

/** Stand-in for Fabric API's ClientPlayNetworking. */
public final class ClientPlayNetworking {
}
