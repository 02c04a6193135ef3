package net.minecraft;

/** Stand-in for Minecraft 1.21.1's util.hit.HitResult: a plain version with only what the mod calls. */
public class class_239 {
    /** Stand-in for HitResult.Type. */
    public enum class_240 {
    }
}
