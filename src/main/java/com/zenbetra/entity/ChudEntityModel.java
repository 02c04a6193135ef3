package com.zenbetra.entity;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_3532;
import net.minecraft.class_3882;
import net.minecraft.class_5597;
import net.minecraft.class_5603;
import net.minecraft.class_5606;
import net.minecraft.class_5607;
import net.minecraft.class_5609;
import net.minecraft.class_630;

/**
 * Procedural 3D model for the Chud. Bone hierarchy (parent → child):
 * <p>
 * root → neck → head          (yaw + pitch)
 * root → body
 * root → right_arm / left_arm
 * root → right_leg / left_leg
 * <p>
 * Poses are applied by overwriting bone rotations in {@link #method_2819}.
 */
@Environment(EnvType.CLIENT)
public class ChudEntityModel extends class_5597<ChudEntity> implements class_3882 {

    private static final String NECK = "neck";

    private final class_630 root;
    private final class_630 neck;
    private final class_630 head;
    private final class_630 body;
    private final class_630 rightArm;
    private final class_630 leftArm;
    private final class_630 rightLeg;
    private final class_630 leftLeg;

    /** Yaw offset baked into the body bone. Adds 90° so the chest faces ±Z (entity facing) instead of ±X. */
    public static final float FACING_CORRECTION = (float) (Math.PI / 2);

    /**
     * Child names must match those built in getTexturedModelData. The head is looked up under neck
     * because it is built as a child of neck, not of root.
     */
    public ChudEntityModel(class_630 root) {
        this.root = root;
        this.neck = root.method_32086(NECK);
        this.head = neck.method_32086("head");
        this.body = root.method_32086("body");
        this.rightArm = root.method_32086("right_arm");
        this.leftArm = root.method_32086("left_arm");
        this.rightLeg = root.method_32086("right_leg");
        this.leftLeg = root.method_32086("left_leg");
    }

    // -------------------------------------------------------------------------
    // Model geometry
    //
    // neck pivot     = (0, 17, 0)
    // right arm      = pivot (-4, 19, -1), size (2, 4, 2)
    // left arm       = pivot ( 4, 19, -1), size (2, 4, 2)
    // right leg      = pivot (-2, 22, -1), size (2, 2, 2)
    // left leg       = pivot ( 2, 22, -1), size (2, 2, 2)
    // -------------------------------------------------------------------------

    public static class_5607 getTexturedModelData() {
        var data = new class_5609();
        var root = data.method_32111();

        // The neck has no box of its own. It only supplies the (0, 17, 0) pivot the head turns
        // around, and the hair overlay builds a neck with the same pivot.
        var neck = root.method_32117(NECK,
                class_5606.method_32108(),
                class_5603.method_32090(0, 17, 0));

        // head: origin (-1,-8,-3) size (5,8,6)
        neck.method_32117("head",
                class_5606.method_32108()
                        .method_32101(0, 0).method_32097(-1, -8, -3, 5, 8, 6),
                class_5603.method_32090(0, 0, 0));

        // Only the body bakes FACING_CORRECTION into its pose. The neck gets the same offset when
        // animating, so the head lines up with the chest.
        root.method_32117("body",
                class_5606.method_32108()
                        .method_32101(0, 14).method_32097(-1, -7, -3, 4, 5, 6),
                class_5603.method_32091(0, 24, 0, 0, FACING_CORRECTION, 0));

        root.method_32117("right_arm",
                class_5606.method_32108()
                        .method_32101(20, 14).method_32097(-1, -2, -1, 2, 4, 2),
                class_5603.method_32090(-4, 19, -1));

        root.method_32117("left_arm",
                class_5606.method_32108()
                        .method_32101(20, 20).method_32097(-1, -2, -1, 2, 4, 2),
                class_5603.method_32090(4, 19, -1));

        root.method_32117("right_leg",
                class_5606.method_32108()
                        .method_32101(22, 0).method_32097(-1, 0, -1, 2, 2, 2),
                class_5603.method_32090(-2, 22, -1));

        root.method_32117("left_leg",
                class_5606.method_32108()
                        .method_32101(22, 4).method_32097(-1, 0, -1, 2, 2, 2),
                class_5603.method_32090(2, 22, -1));

        // The texture is 32 × 32, and every UV offset above must fit inside it.
        return class_5607.method_32110(data, 32, 32);
    }

    // -------------------------------------------------------------------------
    // class_3882 implementation
    // -------------------------------------------------------------------------

    @Override
    public class_630 method_32008() {
        return root;
    }

    public class_630 getNeck() {
        return neck;
    }

    @Override
    public class_630 method_2838() {
        return head;
    }

    /** Bone for item render attachment (tools in hand). */
    public class_630 getRightArm() {
        return rightArm;
    }

    public class_630 getBody() {
        return body;
    }

    // -------------------------------------------------------------------------
    // Animation
    // -------------------------------------------------------------------------

    private static final float WALK_SWING_AMOUNT = (float) Math.toRadians(45);

    // Mirrored held-arm rotation: the right arm uses the negated yaw / roll
    // of the left arm so both arms turn inward toward the chest.
    private static final float HELD_ARM_PITCH = (float) Math.toRadians(-41.57);
    private static final float HELD_ARM_YAW_INWARD = (float) Math.toRadians(19.06);
    private static final float HELD_ARM_ROLL_INWARD = (float) Math.toRadians(20.21);
    static final float HELD_ARM_FORWARD_SHIFT = -2.0f;
    private static final float HELD_ARM_INWARD_SHIFT = 1.0f;
    private static final float ARM_SWING_ARC = (float) Math.toRadians(80);

    /**
     * Each branch below writes every rotation and pivot it touches, because bones keep last
     * frame's values. A field set in one branch but not the other would carry over between poses.
     */
    @Override
    public void method_2819(ChudEntity entity, float limbAngle, float limbDistance, float animationProgress, float headYaw, float headPitch) {
        // Head sub-part: yaw on the neck, pitch on the head.
        // FACING_CORRECTION aligns the neck chain with the body.
        neck.field_3675 = headYaw * 0.017453292f + FACING_CORRECTION;
        // 0.017453292 is π/180. headPitch, like headYaw above, arrives in degrees and is stored in
        // radians.
        head.field_3674 = headPitch * 0.017453292f;

        // Walk animation. Ramps to full amplitude by 20% of walk speed.
        float boostedDistance = Math.min(limbDistance * 5.0f, 1.0f);
        // With limbDistance 0.1, boostedDistance is 0.5, so swing is half the phase term. At 0.2
        // and above it is the full term.
        float swing = class_3532.method_15362(entity.getWalkCyclePhase()) * boostedDistance;

        // The legs take opposite signs, so one moves forward while the other moves back, each by
        // 45° times swing.
        leftLeg.field_3654 = -WALK_SWING_AMOUNT * swing;
        rightLeg.field_3654 = WALK_SWING_AMOUNT * swing;

        // While carrying the heart, both arms hold a fixed pose in front of the
        // chest and the walk swing is suppressed for the arms.
        boolean holdingHeart = entity.isHoldingHeart();
        // The same flag selects the happy textures and the heart feature, so pose, texture and
        // item switch together.
        if (holdingHeart) {
            rightArm.field_3654 = HELD_ARM_PITCH;
            rightArm.field_3675 = -HELD_ARM_YAW_INWARD;
            rightArm.field_3674 = -HELD_ARM_ROLL_INWARD;
            rightArm.field_3657 = -3.0f;
            // z moves from -1 to -3, two units ahead of the geometry pivot, so the arms reach out
            // in front of the chest.
            rightArm.field_3655 = -3.0f;
            leftArm.field_3654 = HELD_ARM_PITCH;
            leftArm.field_3675 = HELD_ARM_YAW_INWARD;
            leftArm.field_3674 = HELD_ARM_ROLL_INWARD;
            leftArm.field_3657 = 3.0f;
            leftArm.field_3655 = -3.0f;
            // Pivots at x = -3 / +3 (instead of -4 / +4) pull each arm in toward the chest.
        } else {
            // Idle walking arm swing plus a single outward-and-up arc while a
            // hand swing is in progress.
            float swingArc = class_3532.method_15374(entity.getSwingProgress() * (float) Math.PI);

            // Only the right arm adds the hand-swing arc, scaled by ARM_SWING_ARC (80°). The tool
            // feature follows this arm, so a held tool swings with it.
            rightArm.field_3654 = -WALK_SWING_AMOUNT * swing - swingArc * ARM_SWING_ARC;
            rightArm.field_3675 = 0.0f;
            rightArm.field_3674 = 0.0f;
            // These restore the geometry pivots (-4, 19, -1) and (4, 19, -1). Without them, the
            // pulled-in pivots of the held pose would remain after the heart is gone.
            rightArm.field_3657 = -4.0f;
            rightArm.field_3655 = -1.0f;
            leftArm.field_3654 = WALK_SWING_AMOUNT * swing;
            leftArm.field_3675 = 0.0f;
            leftArm.field_3674 = 0.0f;
            leftArm.field_3657 = 4.0f;
            leftArm.field_3655 = -1.0f;
        }
    }
}
