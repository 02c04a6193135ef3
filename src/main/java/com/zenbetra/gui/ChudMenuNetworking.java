/*
 * Registers a receiver for roster snapshots and hands each payload to the client thread. There it
 * is applied only if the screen open at that moment is a ChudMenuScreen; otherwise the payload is
 * discarded.
 */
package com.zenbetra.gui;

import com.zenbetra.network.ChudRosterSnapshotPayload;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_310;

/** Client-side networking plumbing for the chud menu. */
@Environment(EnvType.CLIENT)
public final class ChudMenuNetworking {

	private ChudMenuNetworking() {}

	private static void handleSnapshot(ChudRosterSnapshotPayload payload) {
		if (class_310.method_1551().field_1755 instanceof ChudMenuScreen menu) {
			menu.applySnapshot(payload.data(), payload.focusChud(), payload.taskQueues());
		}
	}

	public static void register() {
		// execute moves the work onto the client thread, where the current screen can be read and
		// updated.
		ClientPlayNetworking.registerGlobalReceiver(ChudRosterSnapshotPayload.ID, (payload, context) ->
				context.client().execute(() -> handleSnapshot(payload))
		);
	}
}
