package net.minecraft;

/** Stand-in for Minecraft 1.21.1's util.UseAction: how an item is used over time. */
public enum class_1839 {
    field_8952, field_8950, field_8946
}
