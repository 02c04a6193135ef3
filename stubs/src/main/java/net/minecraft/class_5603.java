package net.minecraft;

/** Stand-in for Minecraft 1.21.1's client.model.ModelTransform: a part's pivot and rotation (radians). */
public class class_5603 {
    public static final class_5603 field_27701 = method_32090(0, 0, 0); // NONE
    public final float field_3657, field_3656, field_3655, field_3654, field_3675, field_3674;

    private class_5603(float x, float y, float z, float pitch, float yaw, float roll) {
        field_3657 = x; field_3656 = y; field_3655 = z; field_3654 = pitch; field_3675 = yaw; field_3674 = roll;
    }

    public static class_5603 method_32090(float x, float y, float z) { return new class_5603(x, y, z, 0, 0, 0); } // pivot

    public static class_5603 method_32091(float x, float y, float z, float pitch, float yaw, float roll) { // of
        return new class_5603(x, y, z, pitch, yaw, roll);
    }
}
