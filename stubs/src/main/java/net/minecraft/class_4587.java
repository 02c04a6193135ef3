package net.minecraft;

import java.util.ArrayDeque;
import java.util.Deque;
import org.joml.Matrix3f;
import org.joml.Matrix4f;
import org.joml.Quaternionf;

/** Stand-in for Minecraft 1.21.1's client.util.math.MatrixStack: a stack of position/normal matrices (JOML). */
public class class_4587 {
    private final Deque<class_4665> stack = new ArrayDeque<>();

    public class_4587() { stack.add(new class_4665(new Matrix4f(), new Matrix3f())); }

    public void method_22903() { // push
        class_4665 e = stack.getLast();
        stack.addLast(new class_4665(new Matrix4f(e.position), new Matrix3f(e.normal)));
    }

    public void method_22909() { // pop
        if (stack.size() == 1) throw new IllegalStateException("pop of the last matrix");
        stack.removeLast();
    }

    public class_4665 method_23760() { return stack.getLast(); } // peek

    public void method_22904(double x, double y, double z) { method_46416((float) x, (float) y, (float) z); }

    public void method_46416(float x, float y, float z) { stack.getLast().position.translate(x, y, z); }

    public void method_22905(float x, float y, float z) { // scale
        class_4665 e = stack.getLast();
        e.position.scale(x, y, z);
        // Minecraft compares absolute values and flips normals by each sign; this stub needs exact
        // equality, so scale(s, s, -s) scales normals by 1/s instead.
        if (x == y && y == z) {
            if (x < 0) e.normal.scale(-1);
        } else {
            e.normal.scale(1 / x, 1 / y, 1 / z);
        }
    }

    public void method_22907(Quaternionf q) { // multiply
        class_4665 e = stack.getLast();
        e.position.rotate(q);
        e.normal.rotate(q);
    }

    /** Stand-in for MatrixStack.Entry. */
    public static final class class_4665 {
        final Matrix4f position;
        final Matrix3f normal;

        class_4665(Matrix4f position, Matrix3f normal) { this.position = position; this.normal = normal; }

        public Matrix4f method_23761() { return position; }

        public Matrix3f method_23762() { return normal; }
    }
}
