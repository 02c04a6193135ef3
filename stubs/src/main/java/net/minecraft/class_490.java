package net.minecraft;

/** Stand-in for Minecraft 1.21.1's client.gui.screen.ingame.InventoryScreen: a plain version with only what the mod calls. */
public class class_490 extends class_465<class_1703> {
}
