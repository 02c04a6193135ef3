package net.minecraft;

/** Stand-in for Minecraft 1.21.1's entity.attribute.EntityAttributeModifier: a plain version with only what the mod calls. */
public record class_1322() {
    /** Stand-in for .Operation. */
    public enum class_1323 {
    }
}
