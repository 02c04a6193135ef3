package net.minecraft;

import org.joml.Matrix4f;

/** Stand-in for Minecraft 1.21.1's client.font.TextRenderer: fixed 6 px per character, 9 px lines; world text emits a quad per glyph. */
public class class_327 {
    public static final int CHAR_WIDTH = 6;
    public static final class_2960 FONT = class_2960.method_60656("default");
    public final int field_22739 = 9; // fontHeight

    public int method_1727(String text) { return text.codePointCount(0, text.length()) * CHAR_WIDTH; } // getWidth

    public int method_27525(class_2561 text) { return method_1727(text.getString()); } // getWidth

    public String method_27523(String text, int maxWidth) { // trimToWidth
        int n = Math.min(text.length(), Math.max(0, maxWidth / CHAR_WIDTH));
        return text.substring(0, n);
    }

    /** draw into the world: one quad per visible glyph in the text layer; returns the end x. */
    public int method_30882(class_2561 text, float x, float y, int color, boolean shadow, Matrix4f matrix,
                            class_4597 vertexConsumers, int light) {
        class_4588 out = vertexConsumers.getBuffer(class_1921.method_23028(FONT));
        String s = text.getString();
        for (int i = 0; i < s.length(); i++, x += CHAR_WIDTH) {
            if (Character.isWhitespace(s.charAt(i))) continue;
            float[][] c = {{0, 0}, {0, field_22739}, {CHAR_WIDTH, field_22739}, {CHAR_WIDTH, 0}};
            for (float[] p : c) {
                var v = matrix.transformPosition(x + p[0], y + p[1], 0, new org.joml.Vector3f());
                out.method_22912(v.x, v.y, v.z).method_39415(color).method_22913(0, 0).method_60803(light);
            }
        }
        return (int) x;
    }
}
