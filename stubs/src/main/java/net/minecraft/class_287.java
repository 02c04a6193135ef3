package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for Minecraft 1.21.1's client.render.BufferBuilder: keeps every vertex it is given, so callers can count and read them. */
public class class_287 implements class_4588 {
    /** One emitted vertex: position, ARGB colour, uv, packed overlay and light, normal. */
    public static final class Vertex {
        public float x, y, z, u, v, nx, ny, nz;
        public int color = -1, overlay, light;
    }

    public final List<Vertex> vertices = new ArrayList<>();

    private Vertex last() {
        if (vertices.isEmpty()) throw new IllegalStateException("no vertex started");
        return vertices.get(vertices.size() - 1);
    }

    @Override public class_4588 method_22912(float x, float y, float z) {
        Vertex v = new Vertex();
        v.x = x; v.y = y; v.z = z;
        vertices.add(v);
        return this;
    }

    @Override public class_4588 method_39415(int argb) { last().color = argb; return this; }

    @Override public class_4588 method_22913(float u, float v) { Vertex l = last(); l.u = u; l.v = v; return this; }

    @Override public class_4588 method_22922(int overlay) { last().overlay = overlay; return this; }

    @Override public class_4588 method_60803(int light) { last().light = light; return this; }

    @Override public class_4588 method_22914(float x, float y, float z) { Vertex l = last(); l.nx = x; l.ny = y; l.nz = z; return this; }
}
