package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import org.joml.Vector3f;

/** Stand-in for Minecraft 1.21.1's client.gui.DrawContext: keeps every fill, text, texture, item and entity drawn (in screen coordinates, after the matrix stack) so a caller can read the screen back. */
public class class_332 {
    /** One draw call; kind is fill, text, texture, sprite, item or entity; the box is x1,y1 to x2,y2; message is the Text drawn, if any. */
    public record Drawn(String kind, int x1, int y1, int x2, int y2, int color, String text, class_2960 texture,
                        class_1799 stack, class_1297 entity, class_2561 message) {}

    public final List<Drawn> drawn = new ArrayList<>();
    private final class_310 client;
    private final class_4587 matrices = new class_4587();
    private final class_4597.class_4598 vertexConsumers = new class_4597.class_4598(); // models drawn on the GUI (entity previews)

    public class_332(class_310 client) { this.client = client; }

    public class_4587 method_51448() { return matrices; } // getMatrices

    public class_4597.class_4598 method_51450() { return vertexConsumers; } // getVertexConsumers

    public int method_51421() { return client.method_22683().method_4486(); } // getScaledWindowWidth

    public int method_51443() { return client.method_22683().method_4502(); } // getScaledWindowHeight

    private class_2561 message; // the Text of the text being drawn

    void add(String kind, float x1, float y1, float x2, float y2, int color, String text, class_2960 tex, class_1799 stack, class_1297 e) {
        var m = matrices.method_23760().method_23761();
        Vector3f a = m.transformPosition(x1, y1, 0, new Vector3f()), b = m.transformPosition(x2, y2, 0, new Vector3f());
        drawn.add(new Drawn(kind, Math.round(Math.min(a.x, b.x)), Math.round(Math.min(a.y, b.y)), Math.round(Math.max(a.x, b.x)),
                Math.round(Math.max(a.y, b.y)), color, text, tex, stack, e, message));
    }

    public void method_25294(int x1, int y1, int x2, int y2, int color) { add("fill", x1, y1, x2, y2, color, null, null, null, null); } // fill

    public void method_49601(int x, int y, int w, int h, int color) { // drawBorder
        method_25294(x, y, x + w, y + 1, color);
        method_25294(x, y + h - 1, x + w, y + h, color);
        method_25294(x, y + 1, x + 1, y + h - 1, color);
        method_25294(x + w - 1, y + 1, x + w, y + h - 1, color);
    }

    public int method_51433(class_327 tr, String text, int x, int y, int color, boolean shadow) { // drawText
        int w = tr.method_1727(text);
        add("text", x, y, x + w, y + tr.field_22739, color, text, null, null, null);
        return x + w + (shadow ? 1 : 0);
    }

    public int method_51439(class_327 tr, class_2561 text, int x, int y, int color, boolean shadow) {
        message = text;
        try { return method_51433(tr, text.getString(), x, y, color, shadow); } finally { message = null; }
    }

    public void method_27534(class_327 tr, class_2561 text, int centerX, int y, int color) { // drawCenteredTextWithShadow
        method_51439(tr, text, centerX - tr.method_27525(text) / 2, y, color, true);
    }

    public void method_52706(class_2960 sprite, int x, int y, int w, int h) { add("sprite", x, y, x + w, y + h, -1, null, sprite, null, null); } // drawGuiTexture

    public void method_25290(class_2960 texture, int x, int y, float u, float v, int w, int h, int texW, int texH) { // drawTexture
        add("texture", x, y, x + w, y + h, -1, null, texture, null, null);
    }

    public void method_51427(class_1799 stack, int x, int y) { // drawItem
        if (!stack.method_7960()) add("item", x, y, x + 16, y + 16, -1, null, null, stack, null);
    }

    /** Entity preview (InventoryScreen.drawEntity). */
    void drawEntity(int x1, int y1, int x2, int y2, class_1309 entity) { add("entity", x1, y1, x2, y2, -1, null, null, null, entity); }

    /** Texts drawn, in order. */
    public List<String> texts() { return drawn.stream().filter(d -> d.text != null).map(Drawn::text).toList(); }
}
