package net.minecraft;

/** Stand-in for Minecraft 1.21.1's world.RaycastContext: a plain version with only what the mod calls. */
public class class_3959 {
    /** Stand-in for .FluidHandling. */
    public enum class_242 {
    }

    /** Stand-in for .ShapeType. */
    public enum class_3960 {
    }
}
