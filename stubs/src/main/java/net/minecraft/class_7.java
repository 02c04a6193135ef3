package net.minecraft;

/** Stand-in for Minecraft 1.21.1's entity.ai.pathing.PathNodeType. */
public enum class_7 {
    field_18, // DANGER_OTHER
    field_4   // DAMAGE_OTHER
}
