/*
 * Spawn egg stub; unlike the game it drops its colours and never sets a clicked spawner.
 */
package net.minecraft;

/** Stand-in for Minecraft 1.21.1's item.SpawnEggItem: used on a block, spawns its entity type on the face. */
public class class_1826 extends class_1792 {
    private final class_1299<?> type;

    public class_1826(class_1299<? extends class_1308> type, int primaryColor, int secondaryColor, class_1792.class_1793 settings) {
        super(settings);
        this.type = type;
    }


    @Override
    public class_1269 method_7884(class_1838 context) {
        class_1937 world = context.method_8045();
        if (!(world instanceof class_3218 serverWorld)) return class_1269.field_5812;
        class_2338 pos = context.method_8037();
        if (!world.method_8320(pos).method_45474()) pos = pos.method_10093(context.method_8038());
        if (type.method_5899(serverWorld, pos) == null) return class_1269.field_5811;
        context.method_8041().method_57008(1, context.method_8036());
        return class_1269.field_5812;
    }
}
