package net.minecraft;

import java.util.List;
import java.util.Map;
import org.joml.Quaternionf;
import org.joml.Vector3f;

/** Stand-in for Minecraft 1.21.1's client.model.ModelPart: cuboids and named children posed by pivot/rotation/scale; render walks the tree into a vertex consumer. */
public final class class_630 {
    public float field_3657, field_3656, field_3655; // pivot x, y, z
    public float field_3654, field_3675, field_3674; // pitch, yaw, roll
    public float field_37938 = 1, field_37939 = 1, field_37940 = 1; // x/y/z scale
    public boolean field_3665 = true; // visible
    public boolean field_38456; // hidden (cuboids skipped, children drawn)
    private final List<class_628> cuboids;
    private final Map<String, class_630> children;

    public class_630(List<class_628> cuboids, Map<String, class_630> children) { this.cuboids = cuboids; this.children = children; }

    public class_630 method_32086(String name) { // getChild
        class_630 part = children.get(name);
        if (part == null) throw new java.util.NoSuchElementException("Can't find part " + name);
        return part;
    }

    public void method_33425(class_5603 t) { // setTransform
        field_3657 = t.field_3657; field_3656 = t.field_3656; field_3655 = t.field_3655;
        field_3654 = t.field_3654; field_3675 = t.field_3675; field_3674 = t.field_3674;
    }

    public void method_17138(class_630 o) { // copyTransform
        field_37938 = o.field_37938; field_37939 = o.field_37939; field_37940 = o.field_37940;
        field_3654 = o.field_3654; field_3675 = o.field_3675; field_3674 = o.field_3674;
        field_3657 = o.field_3657; field_3656 = o.field_3656; field_3655 = o.field_3655;
    }

    public class_628 method_22700(class_5819 random) { return cuboids.get(random.method_43048(cuboids.size())); } // getRandomCuboid

    public void method_22703(class_4587 matrices) { // rotate: apply this part's transform
        matrices.method_46416(field_3657 / 16.0F, field_3656 / 16.0F, field_3655 / 16.0F);
        if (field_3654 != 0 || field_3675 != 0 || field_3674 != 0) {
            matrices.method_22907(new Quaternionf().rotationZYX(field_3674, field_3675, field_3654));
        }
        if (field_37938 != 1 || field_37939 != 1 || field_37940 != 1) matrices.method_22905(field_37938, field_37939, field_37940);
    }

    public void method_22699(class_4587 matrices, class_4588 vertices, int light, int overlay, int color) { // render
        if (!field_3665 || cuboids.isEmpty() && children.isEmpty()) return;
        matrices.method_22903();
        method_22703(matrices);
        if (!field_38456) for (class_628 c : cuboids) c.method_32089(matrices.method_23760(), vertices, light, overlay, color);
        for (class_630 child : children.values()) child.method_22699(matrices, vertices, light, overlay, color);
        matrices.method_22909();
    }

    /** Stand-in for ModelPart.Cuboid: a box in model units (sixteenths) with its six textured faces. */
    public static class class_628 {
        private static final int[][] FACES = {{1, 0, 4, 5}, {7, 6, 2, 3}, {0, 4, 6, 2}, {1, 0, 2, 3}, {5, 1, 3, 7}, {4, 5, 7, 6}};
        private static final float[][] NORMALS = {{0, -1, 0}, {0, 1, 0}, {-1, 0, 0}, {0, 0, -1}, {1, 0, 0}, {0, 0, 1}};
        public final float field_3645, field_3644, field_3643, field_3648, field_3647, field_3646; // min x,y,z; max x,y,z
        private final float[][] uvs; // per face: u1, v1, u2, v2 (0..1)

        /**
         * Every cuboid here has all six faces and is never mirrored, while Minecraft's cuboid
         * takes a mirror flag and a set of faces to build.
         */
        public class_628(int u, int v, float x, float y, float z, float sx, float sy, float sz,
                         float dx, float dy, float dz, float texW, float texH) {
            field_3645 = x - dx; field_3644 = y - dy; field_3643 = z - dz;
            field_3648 = x + sx + dx; field_3647 = y + sy + dy; field_3646 = z + sz + dz;
            float j = u, k = u + sz, l = u + sz + sx, m = l + sx, n = l + sz, o = n + sx, p = v, q = v + sz, r = q + sy;
            float[][] px = {{k, p, l, q}, {l, q, m, p}, {j, q, k, r}, {k, q, l, r}, {l, q, n, r}, {n, q, o, r}};
            uvs = new float[6][4];
            for (int f = 0; f < 6; f++) {
                uvs[f] = new float[]{px[f][0] / texW, px[f][1] / texH, px[f][2] / texW, px[f][3] / texH};
            }
        }

        /** Emits the six faces, four vertices each, transformed by the entry. */
        public void method_32089(class_4587.class_4665 entry, class_4588 out, int light, int overlay, int color) {
            float[] xs = {field_3645, field_3648}, ys = {field_3644, field_3647}, zs = {field_3643, field_3646};
            float[][] cornerUv = {{2, 1}, {0, 1}, {0, 3}, {2, 3}};
            for (int f = 0; f < 6; f++) {
                Vector3f n = entry.method_23762().transform(NORMALS[f][0], NORMALS[f][1], NORMALS[f][2], new Vector3f());
                for (int i = 0; i < 4; i++) {
                    int c = FACES[f][i];
                    Vector3f p = entry.method_23761().transformPosition(xs[c & 1] / 16.0F, ys[c >> 1 & 1] / 16.0F,
                            zs[c >> 2 & 1] / 16.0F, new Vector3f());
                    out.method_23919(p.x, p.y, p.z, color, uvs[f][(int) cornerUv[i][0]], uvs[f][(int) cornerUv[i][1]],
                            overlay, light, n.x, n.y, n.z);
                }
            }
        }
    }
}
