package net.minecraft;

/** Stand-in for Minecraft 1.21.1's client.render.entity.PlayerEntityRenderer: the biped player model with the default skin and the armor feature. */
public class class_1007 extends class_922<class_1657, class_572<class_1657>> {
    private static final class_2960 SKIN = class_2960.method_60656("textures/entity/player/wide/steve.png");

    public class_1007(class_5617.class_5618 ctx) {
        super(ctx, new class_572<>(class_5607.method_32110(class_572.method_32011(class_5605.field_27715, 0), 64, 64).method_32109()), 0.5F);
        method_4046(new class_970<>(this));
    }

    @Override public class_2960 method_3931(class_1657 player) { return SKIN; }
}
