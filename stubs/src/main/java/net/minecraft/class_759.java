package net.minecraft;

/** Stand-in for Minecraft 1.21.1's client.render.item.HeldItemRenderer: draws an item held by an entity through the item renderer. */
public class class_759 {
    private final class_918 itemRenderer;

    public class_759(class_918 itemRenderer) { this.itemRenderer = itemRenderer; }

    public void method_3233(class_1309 entity, class_1799 stack, class_811 mode, boolean leftHanded, class_4587 matrices,
                            class_4597 vertexConsumers, int light) { // renderItem
        itemRenderer.method_23178(stack, mode, light, class_4608.field_21444, matrices, vertexConsumers, entity.method_37908(), 0);
    }
}
