package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for Minecraft 1.21.1's client.model.ModelPartBuilder: collects cuboids with their texture offsets. */
public class class_5606 {
    /** One cuboid as built: uv, origin, size, dilation. */
    record Box(int u, int v, float x, float y, float z, float sx, float sy, float sz, class_5605 dilation) {}

    final List<Box> boxes = new ArrayList<>();
    private int u, v;

    public static class_5606 method_32108() { return new class_5606(); } // create

    public class_5606 method_32101(int u, int v) { this.u = u; this.v = v; return this; } // uv

    public class_5606 method_32097(float x, float y, float z, float sx, float sy, float sz) { // cuboid
        return method_32098(x, y, z, sx, sy, sz, class_5605.field_27715);
    }

    public class_5606 method_32098(float x, float y, float z, float sx, float sy, float sz, class_5605 dilation) {
        boxes.add(new Box(u, v, x, y, z, sx, sy, sz, dilation));
        return this;
    }
}
