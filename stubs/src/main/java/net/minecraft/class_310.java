package net.minecraft;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.impl.client.rendering.RenderRegistryImpl;

/** Stand-in for Minecraft 1.21.1's client.MinecraftClient: the client singleton with its player, world, screen, options, window, task queue and renderers. */
public class class_310 {
    private static class_310 instance;
    public class_746 field_1724; // player
    public class_638 field_1687; // world
    public class_437 field_1755; // currentScreen
    public class_239 field_1765; // crosshairTarget
    public final class_315 field_1690 = new class_315(); // options
    public final class_327 field_1772 = new class_327(); // textRenderer
    public final class_309 field_1774 = new class_309(this); // keyboard
    public final class_312 field_1729 = new class_312(this); // mouse
    public final class_636 field_1761 = new class_636(); // interactionManager
    public final class_761 field_1769 = new class_761(this); // worldRenderer
    private final class_1041 window = new class_1041();
    private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();
    private class_918 itemRenderer;
    private class_776 blockRenderManager;
    private class_5599 modelLoader;
    private class_898 entityRenderDispatcher;
    private class_824 blockEntityRenderDispatcher;

    public class_310() { instance = this; }

    public static class_310 method_1551() { return instance; } // getInstance

    public class_1041 method_22683() { return window; } // getWindow

    /** Queues a task run at the start of the next client tick. */
    public void execute(Runnable task) { tasks.add(task); }

    /** tick: queued tasks, then END_CLIENT_TICK. */
    public void method_1574() {
        for (Runnable r; (r = tasks.poll()) != null; ) r.run();
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(this);
    }

    /** setScreen: the old screen is removed; the new one is initialised at the window's scaled size. */
    public void method_1507(class_437 screen) {
        if (field_1755 != null) field_1755.method_25432();
        field_1755 = screen;
        if (screen != null) screen.method_25423(this, window.method_4486(), window.method_4502());
    }

    public class_918 method_1480() { return itemRenderer == null ? itemRenderer = new class_918() : itemRenderer; } // getItemRenderer

    public class_776 method_1541() { return blockRenderManager == null ? blockRenderManager = new class_776() : blockRenderManager; } // getBlockRenderManager

    /** getEntityModelLoader: every registered layer (built on first use, after the client initializer ran). */
    public class_5599 method_31974() { return modelLoader == null ? modelLoader = RenderRegistryImpl.createModelLoader() : modelLoader; }

    public class_898 method_1561() { // getEntityRenderDispatcher
        if (entityRenderDispatcher == null) {
            entityRenderDispatcher = new class_898(method_1480(), method_1541(), new class_759(method_1480()), method_31974(), field_1772);
        }
        return entityRenderDispatcher;
    }

    public class_824 method_31975() { // getBlockEntityRenderDispatcher
        if (blockEntityRenderDispatcher == null) {
            blockEntityRenderDispatcher = new class_824(new class_5614.class_5615(method_31974()));
        }
        return blockEntityRenderDispatcher;
    }
}
