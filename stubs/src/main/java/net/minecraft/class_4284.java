package net.minecraft;

/** Stand-in for Minecraft 1.21.1's datafixer.DataFixTypes (no data fixing in the stand-in). */
public enum class_4284 {
    field_19212 // SAVED_DATA_COMMAND_STORAGE
}
