package net.minecraft;

/** Stand-in for Minecraft 1.21.1's client.util.math.MatrixStack: a plain version with only what the mod calls. */
public class class_4587 {
    /** Stand-in for MatrixStack.Entry. */
    public static final class class_4665 {
    }
}
