package net.minecraft;

/** Stand-in for Minecraft 1.21.1's entity.EntityType: a plain version with only what the mod calls. */
public final class class_1299<T extends class_1297> {
    /** Stand-in for EntityType.Builder. */
    public static class class_1300<T extends class_1297> {
    }
}
