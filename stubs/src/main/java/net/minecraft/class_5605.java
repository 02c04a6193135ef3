package net.minecraft;

/** Stand-in for Minecraft 1.21.1's client.model.Dilation: how far a cuboid is grown on each side. */
public class class_5605 {
    public static final class_5605 field_27715 = new class_5605(0); // NONE
    final float x, y, z;

    public class_5605(float amount) { this(amount, amount, amount); }

    public class_5605(float x, float y, float z) { this.x = x; this.y = y; this.z = z; }
}
