package net.minecraft;

/** Stand-in for Minecraft 1.21.1's entity.SpawnGroup. */
public enum class_1311 {
    field_6302, // MONSTER
    field_6294, // CREATURE
    field_17715 // MISC
}
