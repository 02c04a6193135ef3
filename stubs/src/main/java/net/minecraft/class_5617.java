package net.minecraft;

/** Stand-in for Minecraft 1.21.1's client.render.entity.EntityRendererFactory: builds a renderer from the shared context. */
@FunctionalInterface
public interface class_5617<T extends class_1297> {
    class_897<T> create(class_5618 ctx);

    /** Stand-in for EntityRendererFactory.Context: the dispatcher, renderers, model loader and text renderer. */
    class class_5618 {
        /**
         * Unlike Minecraft's context, this one carries no resource manager.
         */
        private final class_898 dispatcher;
        private final class_918 itemRenderer;
        private final class_776 blockRenderManager;
        private final class_759 heldItemRenderer;
        private final class_5599 modelLoader;
        private final class_327 textRenderer;

        public class_5618(class_898 dispatcher, class_918 itemRenderer, class_776 blockRenderManager, class_759 heldItemRenderer,
                          class_5599 modelLoader, class_327 textRenderer) {
            this.dispatcher = dispatcher; this.itemRenderer = itemRenderer; this.blockRenderManager = blockRenderManager;
            this.heldItemRenderer = heldItemRenderer; this.modelLoader = modelLoader; this.textRenderer = textRenderer;
        }

        public class_898 method_32166() { return dispatcher; }
        public class_918 method_32168() { return itemRenderer; }
        public class_776 method_43337() { return blockRenderManager; }
        public class_759 method_43338() { return heldItemRenderer; }
        public class_5599 method_32170() { return modelLoader; }
        public class_630 method_32167(class_5601 layer) { return modelLoader.method_32072(layer); } // getPart
        public class_327 method_32171() { return textRenderer; }
    }
}
