package net.minecraft;

/** Stand-in for Minecraft 1.21.1's block.AbstractBlock: a plain version with only what the mod calls. */
public abstract class class_4970 {
    /** Stand-in for AbstractBlock.Settings. */
    public static class class_2251 {
    }
}
