package net.minecraft;

/** Stand-in for Minecraft 1.21.1's block.piston.PistonBehavior. */
public enum class_3619 {
    field_15972, field_15971
}
