package net.minecraft;

/** Stand-in for Minecraft 1.21.1's item.ArmorItem: a plain version with only what the mod calls. */
public class class_1738 extends class_1792 {
    /** Stand-in for ArmorItem.Type. */
    public enum class_8051 {
    }
}
