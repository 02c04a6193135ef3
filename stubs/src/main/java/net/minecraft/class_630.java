package net.minecraft;

/** Stand-in for Minecraft 1.21.1's client.model.ModelPart: a plain version with only what the mod calls. */
public final class class_630 {
    /** Stand-in for ModelPart.Cuboid. */
    public static class class_628 {
    }
}
