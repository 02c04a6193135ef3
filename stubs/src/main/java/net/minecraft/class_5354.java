package net.minecraft;

/** Stand-in for Minecraft 1.21.1's entity.mob.Angerable (marker in the stand-in). */
public interface class_5354 {
}
