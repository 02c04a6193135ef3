package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

/** Stand-in for Minecraft 1.21.1's client.model.ModelPartData: a part's cuboids, transform and named children. */
public class class_5610 {
    private final class_5606 builder;
    private final class_5603 transform;
    private final Map<String, class_5610> children = new LinkedHashMap<>();

    class_5610(class_5606 builder, class_5603 transform) { this.builder = builder; this.transform = transform; }

    public class_5610 method_32117(String name, class_5606 builder, class_5603 transform) { // addChild
        class_5610 child = new class_5610(builder, transform);
        // Reusing a name here drops the old child's own children, while Minecraft carries them
        // over to the new child.
        children.put(name, child);
        return child;
    }

    public class_630 method_32112(int texWidth, int texHeight) { // createPart
        var cuboids = builder.boxes.stream().map(b -> new class_630.class_628(b.u(), b.v(), b.x(), b.y(), b.z(),
                b.sx(), b.sy(), b.sz(), b.dilation().x, b.dilation().y, b.dilation().z, texWidth, texHeight)).toList();
        Map<String, class_630> parts = new LinkedHashMap<>();
        children.forEach((n, c) -> parts.put(n, c.method_32112(texWidth, texHeight)));
        class_630 part = new class_630(cuboids, parts);
        part.method_33425(transform);
        return part;
    }
}
