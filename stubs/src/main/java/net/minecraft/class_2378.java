package net.minecraft;

/** Stand-in for Minecraft 1.21.1's registry.Registry: a plain version with only what the mod calls. */
public interface class_2378<T> extends java.lang.Iterable<T> {
}
