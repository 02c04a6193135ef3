package net.minecraft;

/** Stand-in for Minecraft 1.21.1's item.Item: a plain version with only what the mod calls. */
public class class_1792 {
    /** Stand-in for Item.Settings. */
    public static class class_1793 {
    }
}
