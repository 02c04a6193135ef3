package net.minecraft;

/** Stand-in for Minecraft 1.21.1's client.render.entity.model.ModelWithHead: a model exposing its head part. */
public interface class_3882 {
    class_630 method_2838(); // getHead
}
