package net.minecraft;

/** Stand-in for Minecraft 1.21.1's util.math.MathHelper. */
public final class class_3532 {
    private class_3532() {}

    public static double method_15350(double v, double min, double max) { return v < min ? min : Math.min(v, max); } // clamp
    /**
     * This uses exact Math.sin, while Minecraft reads a sine lookup table, so results differ
     * slightly.
     */
    public static float method_15374(float v) { return (float) Math.sin(v); } // sin
    public static float method_15362(float v) { return (float) Math.cos(v); } // cos
    public static float method_15393(float deg) { float d = deg % 360f; if (d >= 180f) d -= 360f; if (d < -180f) d += 360f; return d; } // wrapDegrees
}
