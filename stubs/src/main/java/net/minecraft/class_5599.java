package net.minecraft;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for Minecraft 1.21.1's client.render.entity.model.EntityModelLoader: layers with their model data, baked into parts on request. */
public class class_5599 {
    private final Map<class_5601, class_5607> layers = new HashMap<>();

    public class_5599(Map<class_5601, class_5607> layers) { this.layers.putAll(layers); }

    public class_630 method_32072(class_5601 layer) { // getModelPart
        class_5607 data = layers.get(layer);
        if (data == null) throw new IllegalArgumentException("No model for layer " + layer);
        return data.method_32109();
    }
}
