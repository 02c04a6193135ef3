package net.minecraft;

import org.joml.Vector3f;

/** Stand-in for Minecraft 1.21.1's client.render.VertexConsumer: builds vertices element by element. */
public interface class_4588 {
    class_4588 method_22912(float x, float y, float z); // vertex

    class_4588 method_39415(int argb); // color

    class_4588 method_22913(float u, float v); // texture

    class_4588 method_22922(int overlay); // overlay (packed)

    class_4588 method_60803(int light); // light (packed)

    class_4588 method_22914(float x, float y, float z); // normal

    default class_4588 method_1336(int r, int g, int b, int a) { return method_39415(a << 24 | r << 16 | g << 8 | b); }

    default class_4588 method_56824(class_4587.class_4665 entry, float x, float y, float z) {
        Vector3f v = entry.method_23761().transformPosition(x, y, z, new Vector3f());
        return method_22912(v.x, v.y, v.z);
    }

    default class_4588 method_60831(class_4587.class_4665 entry, float x, float y, float z) {
        // This stub does not normalize the result, unlike Minecraft, so under a non-uniform scale
        // the normals need not be unit length.
        Vector3f n = entry.method_23762().transform(x, y, z, new Vector3f());
        return method_22914(n.x, n.y, n.z);
    }

    /** Whole vertex at once, as model parts emit them. */
    default void method_23919(float x, float y, float z, int color, float u, float v, int overlay, int light,
                              float nx, float ny, float nz) {
        method_22912(x, y, z).method_39415(color).method_22913(u, v).method_22922(overlay).method_60803(light)
                .method_22914(nx, ny, nz);
    }
}
