package net.minecraft;

/** Stand-in for Minecraft 1.21.1's client.gui.screen.ingame.InventoryScreen: only the entity preview helper, which renders the entity through the entity render dispatcher. */
public final class class_490 {
    private class_490() {}

    /** drawEntity: records the preview box and entity, then renders the entity upright in the box's centre through its renderer. */
    public static void method_2486(class_332 context, int x1, int y1, int x2, int y2, int size, float f, float mouseX, float mouseY,
                                   class_1309 entity) {
        context.drawEntity(x1, y1, x2, y2, entity);
        class_4587 matrices = context.method_51448();
        matrices.method_22903();
        matrices.method_46416((x1 + x2) / 2.0F, (y1 + y2) / 2.0F, 50.0F);
        matrices.method_22905(size, size, -size);
        matrices.method_46416(0.0F, entity.method_17682() / 2.0F + f, 0.0F);
        matrices.method_22907(new org.joml.Quaternionf().rotateZ((float) Math.PI));
        class_310.method_1551().method_1561().method_3954(entity, 0, 0, 0, 0, 1.0F, matrices, context.method_51450(), 15728880);
        matrices.method_22909();
    }
}
