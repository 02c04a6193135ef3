package net.minecraft;

/** Stand-in for Minecraft 1.21.1's client.gui.screen.ingame.HandledScreen: a plain version with only what the mod calls. */
public abstract class class_465<T extends class_1703> extends class_437 {
}
