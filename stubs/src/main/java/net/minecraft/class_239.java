package net.minecraft;

/** Stand-in for Minecraft 1.21.1's util.hit.HitResult. */
public abstract class class_239 {
    protected final class_243 field_1329; // pos

    protected class_239(class_243 pos) { this.field_1329 = pos; }

    public abstract class_240 method_17783(); // getType

    /** Stand-in for HitResult.Type. */
    public enum class_240 {
        field_1333, // MISS
        field_1332, // BLOCK
        field_1331  // ENTITY
    }
}
