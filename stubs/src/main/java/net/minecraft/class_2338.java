package net.minecraft;

/** Stand-in for Minecraft 1.21.1's util.math.BlockPos: a plain version with only what the mod calls. */
public class class_2338 {
    /** Stand-in for BlockPos.Mutable. */
    public static class class_2339 extends class_2338 {
    }
}
