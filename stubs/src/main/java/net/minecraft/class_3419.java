package net.minecraft;

/** Stand-in for Minecraft 1.21.1's sound.SoundCategory. */
public enum class_3419 {
    field_15250, // MASTER
    field_15245, // BLOCKS
    field_15254, // NEUTRAL
    field_15248  // PLAYERS
}
