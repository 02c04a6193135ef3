package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

/** Stand-in for Minecraft 1.21.1's client.render.block.entity.BlockEntityRendererFactories: renderer factories per block entity type. */
public class class_5616 {
    private static final Map<class_2591<?>, class_5614<?>> FACTORIES = new LinkedHashMap<>();

    public static <E extends class_2586> void method_32144(class_2591<? extends E> type, class_5614<E> factory) { // register
        FACTORIES.put(type, factory);
    }

    /** reload: one renderer per registered type, built with the context. */
    public static Map<class_2591<?>, class_827<?>> method_32145(class_5614.class_5615 ctx) {
        Map<class_2591<?>, class_827<?>> out = new LinkedHashMap<>();
        FACTORIES.forEach((type, f) -> out.put(type, f.create(ctx)));
        return out;
    }
}
