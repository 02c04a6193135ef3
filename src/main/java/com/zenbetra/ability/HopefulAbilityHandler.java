/*
 * Client-side movement for the hopeful effect: each client tick it applies wall hang, wall jump,
 * double jump, dash and slam directly to the local player's velocity, then tells the server
 * through trigger packets or a wall-hang state packet so it can play effects. All state is static
 * and belongs to the one local player: the dash cooldown, whether the air jump is spent, the last
 * hang state sent, and whether the player was grounded on the previous tick. tick must run every
 * client tick, since it counts down the cooldown and carries grounded state forward.
 */
package com.zenbetra.ability;

import com.zenbetra.network.DashTriggerPayload;
import com.zenbetra.network.DoubleJumpTriggerPayload;
import com.zenbetra.network.WallHangStatePayload;
import com.zenbetra.network.WallJumpTriggerPayload;
import com.zenbetra.registry.ModEffects;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_3532;
import net.minecraft.class_746;

@Environment(EnvType.CLIENT)
public final class HopefulAbilityHandler {
    /**
     * Replaces vertical velocity outright, so downward speed is cancelled rather than added to.
     */
    private static final double DOUBLE_JUMP_VELOCITY = 0.65;
    private static final int DASH_COOLDOWN_TICKS = 10;
    private static final double DASH_SPEED = 1.35;
    private static final double WALL_SLIDE_VELOCITY_Y = -0.06;
    private static final double WALL_JUMP_UP = 0.55;
    private static final double WALL_JUMP_FORWARD = 0.7;
    /**
     * Each slam tick subtracts 0.18 from vertical velocity down to the cap: from -2.5 the next
     * value is max(-2.68, -2.6) = -2.6.
     */
    private static final double SLAM_ACCEL_PER_TICK = 0.18;
    private static final double SLAM_MAX_FALL_SPEED = -2.6;

    /**
     * Set by the air jump and cleared on landing or by a wall jump, allowing one air jump per
     * airborne stretch.
     */
    private static boolean hasDoubleJumped;
    private static int dashCooldownTicks;
    /**
     * Last hang state sent to the server; a packet goes out only when this changes.
     */
    private static boolean wasWallHangingLastTick;
    private static boolean wasGroundedLastTick = true;

    private HopefulAbilityHandler() {
    }

    private static void sendWallHangState(boolean active) {
        ClientPlayNetworking.send(new WallHangStatePayload(active));
    }

    private static void sendWallJumpTrigger() {
        ClientPlayNetworking.send(new WallJumpTriggerPayload());
    }

    private static void sendDoubleJumpTrigger() {
        ClientPlayNetworking.send(new DoubleJumpTriggerPayload());
    }

    private static void sendDashTrigger() {
        ClientPlayNetworking.send(new DashTriggerPayload());
    }

    public static void register() {
        ClientTickEvents.END_CLIENT_TICK.register(HopefulAbilityHandler::tick);
    }

    public static float getDashCooldownProgress() {
        if (dashCooldownTicks <= 0) return 1f;
        // With 4 ticks left this gives 1 - 4/10 = 0.6; when ready it returns 1.
        return 1f - (dashCooldownTicks / (float) DASH_COOLDOWN_TICKS);
    }

    public static boolean isDashOnCooldown() {
        return dashCooldownTicks > 0;
    }

    private static void tick(class_310 client) {
        class_746 player = client.field_1724;
        if (player == null || client.field_1687 == null) return;

        //captured once at the start of the tick; stored as wasGroundedLastTick
        //for the next tick's double-jump check
        boolean onGround = player.method_24828();

        // The cooldown counts down even without the effect, so losing the effect does not freeze a
        // pending dash cooldown.
        if (dashCooldownTicks > 0) {
            dashCooldownTicks--;
        }
        if (onGround) {
            hasDoubleJumped = false;
        }

        boolean hopeful = player.method_6059(ModEffects.hopeful());
        if (!hopeful) {
            stopWallHangingIfNeeded();
            // Presses made without the effect are dropped, so none fires once it is gained.
            while (HopefulKeyBindings.DASH.method_1436()) { }
            while (client.field_1690.field_1903.method_1436()) { }
            // Grounded state is still carried forward so that regaining the effect in midair
            // starts from the right previous-tick value.
            wasGroundedLastTick = onGround;
            return;
        }

        // This receives the previous tick's grounded value, which is overwritten only after all
        // three handlers run.
        handleWallHangAndJumps(client, player, wasGroundedLastTick);
        handleDash(player);
        handleSlam(player);
        wasGroundedLastTick = onGround;
    }

    private static void handleWallHangAndJumps(class_310 client, class_746 player, boolean wasGroundedLastTick) {
        boolean againstWallAirborne = !player.method_24828() && player.field_5976;
        boolean wallHanging = HopefulKeyBindings.WALL_HANG.method_1434() && againstWallAirborne;
        // Consumes one queued jump press every tick, even when no jump follows from it.
        boolean jumpPressed = client.field_1690.field_1903.method_1436();

        if (wallHanging != wasWallHangingLastTick) {
            sendWallHangState(wallHanging);
            wasWallHangingLastTick = wallHanging;
        }

        if (wallHanging) {
            class_243 velocity = player.method_18798();
            player.method_18800(velocity.field_1352, WALL_SLIDE_VELOCITY_Y, velocity.field_1350);
            // A hang pins vertical velocity to a slow slide and zeroes the fall-distance field.
            player.field_6017 = 0f;

            if (jumpPressed) {
                class_243 look = player.method_5720();
                double lookLengthXZ = Math.sqrt(look.field_1352 * look.field_1352 + look.field_1350 * look.field_1350);
                // Push is opposite the horizontal look: a look of (1, 0, 0) sets velocity (-0.7,
                // 0.55, 0); a straight-up or straight-down look gives no horizontal push.
                double pushX = lookLengthXZ > 0.0001 ? -look.field_1352 / lookLengthXZ : 0;
                double pushZ = lookLengthXZ > 0.0001 ? -look.field_1350 / lookLengthXZ : 0;

                player.method_18800(pushX * WALL_JUMP_FORWARD, WALL_JUMP_UP, pushZ * WALL_JUMP_FORWARD);
                hasDoubleJumped = false;
                sendWallJumpTrigger();
                //the jump ends the hang, so tell the server right away
                sendWallHangState(false);
                wasWallHangingLastTick = false;
            }
            // Returning here keeps a jump pressed during a hang from also counting as a double
            // jump.
            return;
        }

        //!wasGroundedLastTick keeps a press made while leaving the ground
        //from also counting as the airborne jump
        if (jumpPressed && !player.method_24828() && !wasGroundedLastTick && !hasDoubleJumped) {
            class_243 velocity = player.method_18798();
            player.method_18800(velocity.field_1352, DOUBLE_JUMP_VELOCITY, velocity.field_1350);
            hasDoubleJumped = true;
            sendDoubleJumpTrigger();
        }
    }

    private static void stopWallHangingIfNeeded() {
        if (wasWallHangingLastTick) {
            sendWallHangState(false);
            wasWallHangingLastTick = false;
        }
    }

    private static void handleDash(class_746 player) {
        if (dashCooldownTicks <= 0 && HopefulKeyBindings.DASH.method_1436()) {
            dashCooldownTicks = DASH_COOLDOWN_TICKS;
            class_243 direction = computeMovementDirection(player);
            class_243 velocity = player.method_18798();
            // Vertical velocity is kept; horizontal velocity becomes 1.35 along the movement
            // direction.
            player.method_18800(direction.field_1352 * DASH_SPEED, velocity.field_1351, direction.field_1350 * DASH_SPEED);
            sendDashTrigger();
        }
    }

    private static void handleSlam(class_746 player) {
        boolean slamming = player.method_5715() && !player.method_24828();
        if (slamming) {
            class_243 velocity = player.method_18798();
            double newFallSpeed = Math.max(velocity.field_1351 - SLAM_ACCEL_PER_TICK, SLAM_MAX_FALL_SPEED);
            player.method_18800(velocity.field_1352, newFallSpeed, velocity.field_1350);
            player.field_6017 = 0f;
        }
    }

    private static class_243 computeMovementDirection(class_746 player) {
        float forward = player.field_3913.field_3905;
        float sideways = player.field_3913.field_3907;
        // With no movement input the dash follows the horizontal look; a vertical look falls back
        // to +Z.
        if (forward == 0f && sideways == 0f) {
            class_243 look = player.method_5720();
            double lengthXZ = Math.sqrt(look.field_1352 * look.field_1352 + look.field_1350 * look.field_1350);
            return lengthXZ > 0.0001
                    ? new class_243(look.field_1352 / lengthXZ, 0, look.field_1350 / lengthXZ)
                    : new class_243(0, 0, 1);
        }

        float yawRad = (float) Math.toRadians(player.method_36454());
        float sin = class_3532.method_15374(yawRad);
        float cos = class_3532.method_15362(yawRad);

        // Rotates input by yaw: at yaw 0, forward 1 gives (0, 1); at yaw 90, sin 1 and cos 0 give
        // dx = -1, dz = 0.
        double dx = sideways * cos - forward * sin;
        double dz = forward * cos + sideways * sin;

        double length = Math.sqrt(dx * dx + dz * dz);
        // Normalizing gives diagonal input the same dash speed: forward 1 with sideways 1 has
        // length √2 and becomes unit length.
        return length > 0.0001 ? new class_243(dx / length, 0, dz / length) : new class_243(0, 0, 1);
    }
}
