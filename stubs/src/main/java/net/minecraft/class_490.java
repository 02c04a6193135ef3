package net.minecraft;

/** Stand-in for Minecraft 1.21.1's client.gui.screen.ingame.InventoryScreen: only the entity preview helper. */
public final class class_490 {
    private class_490() {}

    /** drawEntity: records the preview box and entity on the draw context. */
    public static void method_2486(class_332 context, int x1, int y1, int x2, int y2, int size, float f, float mouseX, float mouseY,
                                   class_1309 entity) {
        context.drawEntity(x1, y1, x2, y2, entity);
    }
}
