package net.fabricmc.fabric.api.event.player;

/** Stand-in for Fabric API's UseBlockCallback. */
public final class UseBlockCallback {
}
