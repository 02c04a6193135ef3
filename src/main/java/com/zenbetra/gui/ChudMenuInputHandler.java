/*
 * At the end of each client tick, the queued presses of the open-menu key are drained. For each
 * press, a request to open the chud menu is sent to the server if the player's head slot holds an
 * item among the FEDORA values. When there is no player, the tick does nothing.
 */
package com.zenbetra.gui;

import com.zenbetra.network.OpenChudMenuPayload;
import com.zenbetra.registry.ModItems;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_1304;
import net.minecraft.class_310;
import net.minecraft.class_746;

/** Handles in-world keybindings for the Chud Menu. */
@Environment(EnvType.CLIENT)
public final class ChudMenuInputHandler {

	private ChudMenuInputHandler() {}

	public static void register() {
		ClientTickEvents.END_CLIENT_TICK.register(ChudMenuInputHandler::tick);
	}

	private static void tick(class_310 client) {
		class_746 player = client.field_1724;
		if (player == null) {
			return;
		}

		// The menu only opens while a fedora is worn on the head.
		while (ChudMenuKeyBindings.OPEN_MENU.method_1436()) {
			if (ModItems.FEDORA.containsValue(player.method_6118(class_1304.field_6169).method_7909())) {
				ClientPlayNetworking.send(new OpenChudMenuPayload());
			}
		}
	}
}
