package net.minecraft;

/** Stand-in for Minecraft 1.21.1's world.EntityView: a plain version with only what the mod calls. */
public interface class_1924 {
}
