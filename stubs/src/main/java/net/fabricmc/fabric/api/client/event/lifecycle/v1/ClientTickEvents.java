package net.fabricmc.fabric.api.client.event.lifecycle.v1;

/** Stand-in for Fabric API's ClientTickEvents. */
public final class ClientTickEvents {
}
