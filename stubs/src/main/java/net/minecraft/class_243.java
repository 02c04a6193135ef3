package net.minecraft;

/** Stand-in for Minecraft 1.21.1's util.math.Vec3d: an immutable 3D vector. */
public class class_243 {
    public static final class_243 field_1353 = new class_243(0, 0, 0); // ZERO
    public final double field_1352, field_1351, field_1350; // x, y, z

    public class_243(double x, double y, double z) { field_1352 = x; field_1351 = y; field_1350 = z; }

    public static class_243 method_24953(class_2338 pos) { // ofCenter
        return new class_243(pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5);
    }
    public class_243 method_1019(class_243 o) { return new class_243(field_1352 + o.field_1352, field_1351 + o.field_1351, field_1350 + o.field_1350); } // add
    public class_243 method_1020(class_243 o) { return new class_243(field_1352 - o.field_1352, field_1351 - o.field_1351, field_1350 - o.field_1350); } // subtract
    public class_243 method_1021(double f) { return new class_243(field_1352 * f, field_1351 * f, field_1350 * f); } // multiply
    public double method_1033() { return Math.sqrt(field_1352 * field_1352 + field_1351 * field_1351 + field_1350 * field_1350); } // length

    /**
     * Compares with ==, so 0.0 and -0.0 match and a NaN coordinate never matches, unlike Vec3d,
     * which compares each coordinate with Double.compare.
     */
    @Override public boolean equals(Object o) {
        return o instanceof class_243 v && v.field_1352 == field_1352 && v.field_1351 == field_1351 && v.field_1350 == field_1350;
    }
    @Override public int hashCode() { return java.util.Objects.hash(field_1352, field_1351, field_1350); }
    @Override public String toString() { return "(" + field_1352 + ", " + field_1351 + ", " + field_1350 + ")"; }
}
