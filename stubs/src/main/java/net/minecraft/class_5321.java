package net.minecraft;

/** Stand-in for Minecraft 1.21.1's registry.RegistryKey: a plain version with only what the mod calls. */
public final class class_5321<T> {
}
