package net.minecraft;

/** Stand-in for Minecraft 1.21.1's registry.entry.RegistryEntry: a plain version with only what the mod calls. */
public interface class_6880<T> {
}
