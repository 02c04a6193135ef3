package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import org.joml.Matrix4f;

/** Stand-in for Minecraft 1.21.1's client.render.block.BlockRenderManager: records each block state it is asked to draw and emits a cube for it. */
public class class_776 {
    /** One draw request: the state, light and the pose it was drawn at. */
    public record Drawn(class_2680 state, int light, Matrix4f pose) {}

    public final List<Drawn> drawn = new ArrayList<>();

    /** renderBlockAsEntity: a unit cube in a layer keyed by the block's registry id. */
    public void method_3353(class_2680 state, class_4587 matrices, class_4597 vertexConsumers, int light, int overlay) {
        drawn.add(new Drawn(state, light, new Matrix4f(matrices.method_23760().method_23761())));
        class_4588 out = vertexConsumers.getBuffer(class_1921.method_23576(class_7923.field_41175.method_10221(state.method_26204())));
        new class_630.class_628(0, 0, 0, 0, 0, 16, 16, 16, 0, 0, 0, 64, 64)
                .method_32089(matrices.method_23760(), out, light, overlay, -1);
    }
}
