package net.minecraft;

/** Stand-in for Minecraft 1.21.1's loot.LootPool: a plain version with only what the mod calls. */
public class class_55 {
    /** Stand-in for LootPool.Builder. */
    public static class class_56 {
    }
}
