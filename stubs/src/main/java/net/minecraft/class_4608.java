package net.minecraft;

/** Stand-in for Minecraft 1.21.1's client.render.OverlayTexture: packed overlay coordinates. */
public class class_4608 {
    public static final int field_21444 = method_23625(0, 10); // DEFAULT_UV

    public static int method_23625(int u, int v) { return u | v << 16; } // packUv

    public static int method_23210(float whiteProgress) { return (int) (whiteProgress * 15.0F); } // getU

    public static int method_23212(boolean hurt) { return hurt ? 3 : 10; } // getV
}
