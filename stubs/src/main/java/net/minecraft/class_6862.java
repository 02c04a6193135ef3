package net.minecraft;

/** Stand-in for Minecraft 1.21.1's registry.tag.TagKey: a plain version with only what the mod calls. */
public record class_6862<T>() {
}
