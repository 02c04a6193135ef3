package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

/** Stand-in for Minecraft 1.21.1's client.render.VertexConsumerProvider: hands out a vertex consumer per render layer. */
public interface class_4597 {
    class_4588 getBuffer(class_1921 layer);

    /** Stand-in for VertexConsumerProvider.Immediate: one recording buffer per layer, kept for reading back. */
    class class_4598 implements class_4597 {
        public final Map<class_1921, class_287> buffers = new LinkedHashMap<>();

        @Override public class_287 getBuffer(class_1921 layer) { return buffers.computeIfAbsent(layer, l -> new class_287()); }

        /** Vertices drawn with the given texture, over all its layers. */
        public int countVertices(class_2960 texture) {
            int n = 0;
            for (var e : buffers.entrySet()) if (texture.equals(e.getKey().texture)) n += e.getValue().vertices.size();
            return n;
        }
    }
}
