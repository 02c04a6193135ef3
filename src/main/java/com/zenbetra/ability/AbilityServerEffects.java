/*
 * Server side of the hopeful abilities: clients send trigger packets and a wall-hang state packet,
 * and the server answers with particles and sounds for nearby players. Dash, double-jump and
 * wall-jump triggers pass one shared per-player rate limit; a dash also starts a countdown that
 * the end-of-tick loop turns into a particle trail. Wall-hang packets toggle set membership that
 * the same loop checks each tick. On disconnect, all three per-player entries are dropped.
 */
package com.zenbetra.ability;

import com.zenbetra.network.DashTriggerPayload;
import com.zenbetra.network.DoubleJumpTriggerPayload;
import com.zenbetra.network.WallHangStatePayload;
import com.zenbetra.network.WallJumpTriggerPayload;
import com.zenbetra.registry.ModEffects;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2398;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.server.MinecraftServer;

public final class AbilityServerEffects {
    /**
     * Ticks of dash trail: the countdown 6, 5, 4, 3, 2, 1 spawns particles on six consecutive
     * server ticks, then the entry is removed.
     */
    private static final int DASH_TRAIL_TICKS = 6;
    /**
     * Minimum world-time spacing between any two accepted triggers from one player: a dash at tick
     * 100 blocks a double jump until tick 108.
     */
    private static final int MIN_TRIGGER_GAP_TICKS = 8;

    private static final Map<UUID, Integer> DASH_TRAIL_REMAINING = new HashMap<>();
    /**
     * Players whose client last reported an active hang; tick still rechecks the player's own
     * state before spawning particles.
     */
    private static final Set<UUID> WALL_HANGING = new HashSet<>();
    private static final Map<UUID, Long> LAST_TRIGGER_TICK = new HashMap<>();

    private AbilityServerEffects() {
    }

    public static void register() {
        ServerPlayNetworking.registerGlobalReceiver(DashTriggerPayload.ID, (payload, context) -> {
            // Work moves onto the server thread with execute, so it runs on the same thread as the
            // tick loop.
            context.server().execute(() -> handleDashTrigger(context.player()));
        });
        ServerPlayNetworking.registerGlobalReceiver(DoubleJumpTriggerPayload.ID, (payload, context) -> {
            context.server().execute(() -> handleDoubleJumpTrigger(context.player()));
        });
        ServerPlayNetworking.registerGlobalReceiver(WallJumpTriggerPayload.ID, (payload, context) -> {
            context.server().execute(() -> handleWallJumpTrigger(context.player()));
        });
        ServerPlayNetworking.registerGlobalReceiver(WallHangStatePayload.ID, (payload, context) -> {
            context.server().execute(() -> handleWallHangState(context.player(), payload));
        });

        ServerPlayConnectionEvents.DISCONNECT.register((handler, server) -> {
            // Removing the entries keeps the maps from growing with departed players; a rejoining
            // player starts with no trigger stamp.
            UUID id = handler.method_32311().method_5667();
            DASH_TRAIL_REMAINING.remove(id);
            WALL_HANGING.remove(id);
            LAST_TRIGGER_TICK.remove(id);
        });

        ServerTickEvents.END_SERVER_TICK.register(AbilityServerEffects::tick);
    }

    private static void handleDashTrigger(class_3222 player) {
        if (!acceptTrigger(player)) return;
        // A dash while a trail is running restarts the countdown at full length rather than adding
        // to it.
        DASH_TRAIL_REMAINING.put(player.method_5667(), DASH_TRAIL_TICKS);
        playBroadcastSound(player, class_3417.field_49049.comp_349(), 0.8f, 1.6f);
    }

    private static void handleDoubleJumpTrigger(class_3222 player) {
        if (!acceptTrigger(player)) return;
        if (player.method_37908() instanceof class_3218 serverWorld) {
            serverWorld.method_14199(class_2398.field_11204,
                    player.method_23317(), player.method_23318(), player.method_23321(),
                    12, 0.3, 0.05, 0.3, 0.02);
        }
        playBroadcastSound(player, class_3417.field_47196, 0.6f, 1.5f);
    }

    private static void handleWallJumpTrigger(class_3222 player) {
        if (!acceptTrigger(player)) return;
        playBroadcastSound(player, class_3417.field_47196, 0.8f, 1.2f);
    }

    private static void handleWallHangState(class_3222 player, WallHangStatePayload payload) {
        UUID id = player.method_5667();
        // Hang state bypasses acceptTrigger, so toggling a hang neither needs nor resets the
        // shared trigger spacing.
        if (payload.active()) {
            WALL_HANGING.add(id);
        } else {
            WALL_HANGING.remove(id);
        }
    }

    private static void tick(MinecraftServer server) {
        for (class_3222 player : server.method_3760().method_14571()) {
            UUID id = player.method_5667();

            Integer remaining = DASH_TRAIL_REMAINING.get(id);
            if (remaining != null) {
                if (remaining > 0 && player.method_37908() instanceof class_3218 serverWorld) {
                    // Trail particles sit at mid-height, Y plus half the height value.
                    serverWorld.method_14199(class_2398.field_47494,
                            player.method_23317(), player.method_23318() + player.method_17682() * 0.5, player.method_23321(),
                            3, 0.1, 0.3, 0.1, 0.0);
                }
                // An entry at 1 emits its last burst and is removed rather than stored as 0.
                if (remaining <= 1) {
                    DASH_TRAIL_REMAINING.remove(id);
                } else {
                    DASH_TRAIL_REMAINING.put(id, remaining - 1);
                }
            }

            // Hang particles require both the client's reported state and the server-side view:
            // airborne, colliding with a wall and holding the hopeful effect.
            if (WALL_HANGING.contains(id) && !player.method_24828() && player.field_5976
                    && player.method_6059(ModEffects.hopeful())
                    && player.method_37908() instanceof class_3218 serverWorld) {
                serverWorld.method_14199(class_2398.field_11205,
                        player.method_23317(), player.method_23318() + player.method_17682() * 0.5, player.method_23321(),
                        2, 0.2, 0.1, 0.2, 0.0);
            }
        }
    }

    // Rate-limits ability effects per player, shared across all trigger kinds
    private static boolean acceptTrigger(class_3222 player) {
        long now = player.method_37908().method_8510();
        Long last = LAST_TRIGGER_TICK.get(player.method_5667());
        if (last != null && now - last < MIN_TRIGGER_GAP_TICKS) return false;
        // Only accepted triggers update the stamp, so rejected spam does not extend the wait; a
        // player's first trigger always passes.
        LAST_TRIGGER_TICK.put(player.method_5667(), now);
        return true;
    }

    private static void playBroadcastSound(class_3222 player, class_3414 sound, float volume, float pitch) {
        if (player.method_37908() instanceof class_3218 serverWorld) {
            serverWorld.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
                    sound, class_3419.field_15248, volume, pitch);
        }
    }
}
