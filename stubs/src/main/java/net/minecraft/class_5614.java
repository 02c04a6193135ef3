package net.minecraft;

/** Stand-in for Minecraft 1.21.1's client.render.block.entity.BlockEntityRendererFactory: builds a block entity renderer from its context. */
@FunctionalInterface
public interface class_5614<T extends class_2586> {
    class_827<T> create(class_5615 ctx);

    /** Stand-in for BlockEntityRendererFactory.Context: gives renderers the entity model layers. */
    class class_5615 {
        private final class_5599 modelLoader;

        public class_5615(class_5599 modelLoader) { this.modelLoader = modelLoader; }

        public class_630 method_32140(class_5601 layer) { return modelLoader.method_32072(layer); } // getLayerModelPart
    }
}
