package net.minecraft;

/** Stand-in for Minecraft 1.21.1's entity.data.DataTracker: a plain version with only what the mod calls. */
public class class_2945 {
    /** Stand-in for DataTracker.Builder. */
    public static class class_9222 {
    }
}
