package net.minecraft;

/** Stand-in for Minecraft 1.21.1's client.render.entity.model.BipedEntityModel: head, hat, body, arms and legs; setAngles turns the head. */
public class class_572<T extends class_1309> extends class_583<T> implements class_3882 {
    public final class_630 field_3398, field_3394, field_3391, field_3401, field_27433, field_3392, field_3397;

    public class_572(class_630 root) {
        field_3398 = root.method_32086("head");
        field_3394 = root.method_32086("hat");
        field_3391 = root.method_32086("body");
        field_3401 = root.method_32086("right_arm");
        field_27433 = root.method_32086("left_arm");
        field_3392 = root.method_32086("right_leg");
        field_3397 = root.method_32086("left_leg");
    }

    /** getModelData: the vanilla biped layout. */
    public static class_5609 method_32011(class_5605 d, float py) {
        class_5609 data = new class_5609();
        class_5610 r = data.method_32111();
        r.method_32117("head", class_5606.method_32108().method_32101(0, 0).method_32098(-4, -8, -4, 8, 8, 8, d), class_5603.method_32090(0, py, 0));
        // This uses d.x on every axis, while Minecraft adds a half to each of d's three axes.
        r.method_32117("hat", class_5606.method_32108().method_32101(32, 0).method_32098(-4, -8, -4, 8, 8, 8, new class_5605(d.x + 0.5F)), class_5603.method_32090(0, py, 0));
        r.method_32117("body", class_5606.method_32108().method_32101(16, 16).method_32098(-4, 0, -2, 8, 12, 4, d), class_5603.method_32090(0, py, 0));
        r.method_32117("right_arm", class_5606.method_32108().method_32101(40, 16).method_32098(-3, -2, -2, 4, 12, 4, d), class_5603.method_32090(-5, 2 + py, 0));
        // The left arm and left leg are not mirrored here, unlike Minecraft's.
        r.method_32117("left_arm", class_5606.method_32108().method_32101(40, 16).method_32098(-1, -2, -2, 4, 12, 4, d), class_5603.method_32090(5, 2 + py, 0));
        r.method_32117("right_leg", class_5606.method_32108().method_32101(0, 16).method_32098(-2, 0, -2, 4, 12, 4, d), class_5603.method_32090(-1.9F, 12 + py, 0));
        r.method_32117("left_leg", class_5606.method_32108().method_32101(0, 16).method_32098(-2, 0, -2, 4, 12, 4, d), class_5603.method_32090(1.9F, 12 + py, 0));
        return data;
    }

    @Override public class_630 method_2838() { return field_3398; }

    /**
     * Only the head turns here, with the hat following it, while Minecraft also swings the arms
     * and legs and poses them for sneaking and riding.
     */
    @Override
    public void method_2819(T entity, float limbAngle, float limbDistance, float animationProgress, float headYaw, float headPitch) {
        field_3398.field_3675 = headYaw * 0.017453292F;
        field_3398.field_3654 = headPitch * 0.017453292F;
        field_3394.method_17138(field_3398);
    }

    @Override
    public void method_2828(class_4587 matrices, class_4588 vertices, int light, int overlay, int color) {
        for (class_630 p : new class_630[]{field_3398, field_3394, field_3391, field_3401, field_27433, field_3392, field_3397}) {
            p.method_22699(matrices, vertices, light, overlay, color);
        }
    }
}
