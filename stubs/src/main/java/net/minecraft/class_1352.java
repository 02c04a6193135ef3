package net.minecraft;

/** Stand-in for Minecraft 1.21.1's entity.ai.goal.Goal: a plain version with only what the mod calls. */
public abstract class class_1352 {
    /** Stand-in for Goal.Control. */
    public enum class_4134 {
    }
}
