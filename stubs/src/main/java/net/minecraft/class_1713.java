package net.minecraft;

/** Stand-in for Minecraft 1.21.1's screen.slot.SlotActionType (the two click kinds the stand-in handles). */
public enum class_1713 {
    field_7790, field_7794
}
