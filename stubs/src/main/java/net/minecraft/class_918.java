package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import org.joml.Matrix4f;

/** Stand-in for Minecraft 1.21.1's client.render.item.ItemRenderer: records each item it is asked to draw and emits one quad for it. */
public class class_918 {
    /** One draw request: the stack, display mode, light and the pose it was drawn at. */
    public record Drawn(class_1799 stack, class_811 mode, int light, Matrix4f pose) {}

    public final List<Drawn> drawn = new ArrayList<>();

    /** renderItem: the quad goes to an item layer keyed by the item's registry id. */
    public void method_23178(class_1799 stack, class_811 mode, int light, int overlay, class_4587 matrices,
                             class_4597 vertexConsumers, class_1937 world, int seed) {
        if (stack.method_7960()) return;
        drawn.add(new Drawn(stack, mode, light, new Matrix4f(matrices.method_23760().method_23761())));
        class_4588 out = vertexConsumers.getBuffer(class_1921.method_23576(class_7923.field_41178.method_10221(stack.method_7909())));
        quad(out, matrices.method_23760(), light, overlay);
    }

    static void quad(class_4588 out, class_4587.class_4665 e, int light, int overlay) {
        float[][] c = {{0, 0}, {1, 0}, {1, 1}, {0, 1}};
        for (float[] p : c) {
            out.method_56824(e, p[0], p[1], 0.5F).method_39415(-1).method_22913(p[0], p[1]).method_22922(overlay).method_60803(light)
                    .method_60831(e, 0, 0, 1);
        }
    }
}
