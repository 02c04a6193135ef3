package net.minecraft;

/** Stand-in for Minecraft 1.21.1's world.PersistentState: a plain version with only what the mod calls. */
public abstract class class_18 {
    /** Stand-in for PersistentState.Type. */
    public record class_8645<T extends class_18>() {
    }
}
