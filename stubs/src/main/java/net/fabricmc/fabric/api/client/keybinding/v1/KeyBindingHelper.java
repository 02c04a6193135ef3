package net.fabricmc.fabric.api.client.keybinding.v1;

/** Stand-in for Fabric API's KeyBindingHelper. */
public final class KeyBindingHelper {
}
