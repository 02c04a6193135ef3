package net.minecraft;

/** Stand-in for Minecraft 1.21.1's client.util.InputUtil: a plain version with only what the mod calls. */
public class class_3675 {
    /** Stand-in for InputUtil.Type. */
    public enum class_307 {
    }
}
