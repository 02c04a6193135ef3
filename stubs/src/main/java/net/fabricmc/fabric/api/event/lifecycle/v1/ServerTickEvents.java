package net.fabricmc.fabric.api.event.lifecycle.v1;

/** Stand-in for Fabric API's ServerTickEvents. */
public final class ServerTickEvents {
}
