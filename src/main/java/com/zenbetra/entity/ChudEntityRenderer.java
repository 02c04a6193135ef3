/*
 * Draws the chud with its model and four feature layers, picks the body texture from the entity's
 * state, shows its name label only while the crosshair is on it, and draws a camera-facing padlock
 * quad above the head while it is locked. The constructor builds the model from the CHUD layer and
 * gives each feature the loader, renderer or manager it needs from the context. The render
 * override lets the base renderer draw everything first, then draws the hologram on the same
 * matrix stack.
 */
package com.zenbetra.entity;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3966;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import net.minecraft.class_5617;
import net.minecraft.class_927;

import org.joml.Quaternionf;

@Environment(EnvType.CLIENT)
public class ChudEntityRenderer extends class_927<ChudEntity, ChudEntityModel> {

    private static final class_2960 TEXTURE =
            class_2960.method_60655("zenbetra", "textures/entity/chud.png");
    private static final class_2960 CRYING_TEXTURE =
            class_2960.method_60655("zenbetra", "textures/entity/crying_chud.png");
    private static final class_2960 HAPPY_TEXTURE =
            class_2960.method_60655("zenbetra", "textures/entity/happy_chud.png");
    private static final class_2960 LOCKED_TEXTURE =
            class_2960.method_60655("zenbetra", "textures/entity/locked.png");

    // World-space size and Y offset above the head for the locked-state hologram.
    private static final float LOCKED_ICON_SIZE = 0.5f;
    private static final float LOCKED_ICON_HEIGHT_ABOVE_HEAD = 0.4f;

    public ChudEntityRenderer(class_5617.class_5618 ctx) {
        // 0.4f is the shadow radius handed to the base mob renderer.
        super(ctx, new ChudEntityModel(ctx.method_32167(ChudModelLayers.CHUD)), 0.4f);
        method_4046(new ChudHairFeatureRenderer(this, ctx.method_32170()));
        method_4046(new ChudFlowerFeatureRenderer(this, ctx.method_43337()));
        method_4046(new ChudHeldHeartFeatureRenderer(this, ctx.method_32168()));
        method_4046(new ChudHeldToolFeatureRenderer(this, ctx.method_43338()));
    }

    /**
     * Texture priority:
     * 1. holding heart → happy chud.
     * 2. fleeing      → crying chud.
     * 3. otherwise    → default chud.
     */
    @Override
    public class_2960 method_3931(ChudEntity entity) {
        // Checked before fleeing, so a chud that is both fleeing and holding the heart shows the
        // happy texture.
        if (entity.isHoldingHeart()) return HAPPY_TEXTURE;
        return entity.isFleeing() ? CRYING_TEXTURE : TEXTURE;
    }

    /**
     * Only show the name label while the player's crosshair is on this chud.
     */
    @Override
    protected boolean method_4071(ChudEntity chud) {
        // The base check runs first, so the crosshair test can only hide a label that would
        // otherwise show, never add one.
        if (!super.method_4071(chud)) return false;
        var client = class_310.method_1551();
        // The pattern match fails when the crosshair is on a block or on nothing, so the label
        // then stays hidden; the identity comparison means only this exact chud qualifies.
        return client.field_1765 instanceof class_3966 hit
                && hit.method_17782() == chud;
    }

    @Override
    public void method_4054(ChudEntity entity, float yaw, float tickDelta, class_4587 matrices, class_4597 vertexConsumers, int light) {
        super.method_4054(entity, yaw, tickDelta, matrices, vertexConsumers, light);
        if (entity.isLocked()) {
            // The dispatcher's camera rotation is passed in so the quad turns to face the viewer,
            // and the entity's height sets how high it floats.
            renderLockedHologram(matrices, vertexConsumers, entity.method_17682(), field_4676.method_24197());
        }
    }

    /**
     * Floating padlock billboard rendered just above the chud's head,
     * turned to face the camera.
     */
    private void renderLockedHologram(class_4587 matrices, class_4597 vertexConsumers,
                                      float entityHeight, Quaternionf billboardRotation) {
        // The push and pop around the hologram keep its translate, rotation and scale from
        // reaching anything drawn after it.
        matrices.method_22903();
        matrices.method_22904(0, entityHeight + LOCKED_ICON_HEIGHT_ABOVE_HEAD, 0);
        matrices.method_22907(billboardRotation);
        // The quad's corners sit at ±0.5, so a 0.5 scale gives a 0.5-block square; the negative X
        // and Y factors mirror it on those axes.
        matrices.method_22905(-LOCKED_ICON_SIZE, -LOCKED_ICON_SIZE, LOCKED_ICON_SIZE);

        var entry = matrices.method_23760();
        var buffer = vertexConsumers.getBuffer(class_1921.method_23578(LOCKED_TEXTURE));
        drawLockedQuad(buffer, entry);

        matrices.method_22909();
    }

    private static void drawLockedQuad(class_4588 buffer, class_4587.class_4665 entry) {
        // Each vertex gets this constant light, so the light argument of the render call has no
        // effect on the padlock.
        int fullBright = 15728880;
        float s = 0.5f;
        // Corners go around the square in order: u runs from 0 at x=+s to 1 at x=-s, and v from 0
        // at y=-s to 1 at y=+s.
        vertex(buffer, entry,  s, -s, 0, 0, fullBright);
        vertex(buffer, entry, -s, -s, 1, 0, fullBright);
        vertex(buffer, entry, -s,  s, 1, 1, fullBright);
        vertex(buffer, entry,  s,  s, 0, 1, fullBright);
    }

    private static void vertex(class_4588 buffer, class_4587.class_4665 entry,
                               float x, float y, float u, float v, int light) {
        // Each vertex supplies, in this order, a position flat at z=0, opaque white colour,
        // texture coordinates, the default overlay, light and an up-facing normal.
        buffer.method_56824(entry, x, y, 0)
                .method_1336(255, 255, 255, 255)
                .method_22913(u, v)
                .method_22922(class_4608.field_21444)
                .method_60803(light)
                .method_60831(entry, 0, 1, 0);
    }
}
