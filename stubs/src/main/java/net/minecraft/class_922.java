package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for Minecraft 1.21.1's client.render.entity.LivingEntityRenderer: poses the model (setAngles), renders it, then every feature. */
public abstract class class_922<T extends class_1309, M extends class_583<T>> extends class_897<T> implements class_3883<T, M> {
    protected M field_4737; // model
    protected final List<class_3887<T, M>> field_4738 = new ArrayList<>(); // features

    public class_922(class_5617.class_5618 ctx, M model, float shadowRadius) {
        super(ctx);
        field_4737 = model;
        field_4673 = shadowRadius;
    }

    protected final boolean method_4046(class_3887<T, M> feature) { return field_4738.add(feature); } // addFeature

    @Override public M method_4038() { return field_4737; }

    @Override
    public void method_4054(T entity, float yaw, float tickDelta, class_4587 matrices, class_4597 vertexConsumers, int light) {
        matrices.method_22903();
        // Yaws and pitch are not interpolated by tickDelta here, unlike Minecraft.
        float bodyYaw = entity.field_6283;
        float headYaw = entity.field_6241 - bodyYaw;
        float pitch = entity.method_36455();
        float animationProgress = entity.field_6012 + tickDelta;
        matrices.method_22907(class_7833.field_40716.rotationDegrees(180.0F - bodyYaw)); // setupTransforms
        matrices.method_22905(-1.0F, -1.0F, 1.0F);
        matrices.method_46416(0.0F, -1.501F, 0.0F);
        // Limb swing from the horizontal speed, as the game's limb animator derives it.
        class_243 v = entity.method_18798();
        float limbDistance = Math.min((float) Math.sqrt(v.field_1352 * v.field_1352 + v.field_1350 * v.field_1350) * 4.0F, 1.0F);
        float limbAngle = animationProgress * limbDistance;
        field_4737.method_2819(entity, limbAngle, limbDistance, animationProgress, headYaw, pitch);
        class_4588 vertices = vertexConsumers.getBuffer(field_4737.method_23500(method_3931(entity)));
        field_4737.method_2828(matrices, vertices, light, method_23622(entity, 0.0F), -1);
        for (class_3887<T, M> f : field_4738) {
            f.method_4199(matrices, vertexConsumers, light, entity, limbAngle, limbDistance, tickDelta, animationProgress, headYaw, pitch);
        }
        matrices.method_22909();
        super.method_4054(entity, yaw, tickDelta, matrices, vertexConsumers, light);
    }

    /** getOverlay: red tint while dying. */
    public static int method_23622(class_1309 entity, float whiteOverlayProgress) {
        // Minecraft tints while hurt too; this stub checks only death time.
        return class_4608.method_23625(class_4608.method_23210(whiteOverlayProgress), class_4608.method_23212(entity.field_6213 > 0));
    }

    /** hasLabel: not for the client's own player, nor with the HUD hidden. */
    @Override
    protected boolean method_4071(T entity) {
        class_310 client = class_310.method_1551();
        // Minecraft also checks distance, sneaking, invisibility, teams and passengers, and
        // compares with the camera entity rather than the client player.
        return !client.field_1690.field_1842 && entity != client.field_1724;
    }
}
