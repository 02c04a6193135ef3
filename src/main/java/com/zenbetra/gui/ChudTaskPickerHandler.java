package com.zenbetra.gui;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.minecraft.class_1269;

/**
 * Connects ChudTaskPicker to block-use events on the client and clears it on disconnect.
 */
@Environment(EnvType.CLIENT)
public final class ChudTaskPickerHandler {
    private ChudTaskPickerHandler() {
    }

    public static void register() {
        UseBlockCallback.EVENT.register((player, world, hand, hitResult) -> {
            if (!ChudTaskPicker.tryConsume(hitResult)) {
                // Not armed: the click passes on so normal block interaction happens.
                return class_1269.field_5811;
            }
            // A captured click is swallowed so vanilla's own block
            // interaction doesn't also act on it.
            return class_1269.field_5814;
        });
        // Without this, a still-armed picker would survive leaving the world
        // and capture some unrelated later click.
        ClientPlayConnectionEvents.DISCONNECT.register((_handler, _client) -> ChudTaskPicker.cancel());
    }
}
