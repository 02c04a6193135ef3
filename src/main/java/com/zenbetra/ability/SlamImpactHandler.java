package com.zenbetra.ability;

import com.zenbetra.registry.ModEffects;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.class_2398;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.server.MinecraftServer;

/**
 * Server-side impact of the Hopeful slam. The client sends no trigger for a slam, so the server
 * watches for it itself: a player with Hopeful who sneaks in the air is noted, and when that player
 * lands the impact's sound and particles are played to the players around, the way
 * AbilityServerEffects echoes the other abilities. State is keyed by player UUID and dropped on
 * disconnect.
 */
public final class SlamImpactHandler {
    private static final int IMPACT_PARTICLE_COUNT = 24;

    private static final Set<UUID> SLAMMING = new HashSet<>();

    private SlamImpactHandler() {
    }

    public static void register() {
        // A reconnecting player starts without a pending slam.
        ServerPlayConnectionEvents.DISCONNECT.register((handler, server) ->
                SLAMMING.remove(handler.method_32311().method_5667()));

        ServerTickEvents.END_SERVER_TICK.register(SlamImpactHandler::tick);
    }

    private static void tick(MinecraftServer server) {
        // Only online players are visited, so stale entries are never read here.
        for (class_3222 player : server.method_3760().method_14571()) {
            UUID id = player.method_5667();

            // Losing the effect mid-air cancels the slam: no impact without Hopeful.
            if (!player.method_6059(ModEffects.hopeful())) {
                SLAMMING.remove(id);
                continue;
            }

            if (!player.method_24828()) {
                // Once noted, the slam stays pending until landing even if the player lets go of
                // sneak, since the fall speed it built up is still there.
                if (player.method_5715()) {
                    SLAMMING.add(id);
                }
            } else if (SLAMMING.remove(id)) {
                playImpact(player);
            }
        }
    }

    private static void playImpact(class_3222 player) {
        if (!(player.method_37908() instanceof class_3218 serverWorld)) return;
        serverWorld.method_14199(class_2398.field_11204,
                player.method_23317(), player.method_23318(), player.method_23321(),
                IMPACT_PARTICLE_COUNT, 0.8, 0.1, 0.8, 0.05);
        // A null excluded player means the slamming player also hears the impact.
        serverWorld.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
                class_3417.field_49049.comp_349(), class_3419.field_15248, 1.0f, 0.7f);
    }
}
