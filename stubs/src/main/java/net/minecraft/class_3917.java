package net.minecraft;

/** Stand-in for Minecraft 1.21.1's screen.ScreenHandlerType: a plain version with only what the mod calls. */
public final class class_3917<T extends class_1703> {
}
