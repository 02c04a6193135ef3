/*
 * Container that holds only the player's inventory: 27 main slots at handler indices 0–26 (player
 * indices 9–35), then 9 hotbar slots at 27–35 (player indices 0–8). Shift-click moves a stack
 * between these two ranges, and the use check always passes.
 */
package com.zenbetra.gui;

import com.zenbetra.registry.ModScreenHandlers;

import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1735;
import net.minecraft.class_1799;

/**
 * The server-side inventory container for the menu, a standard player-inventory slot grid with no chud involvement.
 */
public class ChudMenuScreenHandler extends class_1703 {

	private static final int MAIN_INVENTORY_SIZE = 27;
	private static final int HOTBAR_SIZE = 9;

	public ChudMenuScreenHandler(int syncId, class_1661 playerInventory) {
		super(ModScreenHandlers.CHUD_MENU, syncId);

		// Player main inventory (slots 9-35)
		for (int row = 0; row < 3; row++) {
			for (int col = 0; col < 9; col++) {
				// Main rows sit at y=0, 18 and 36, and the hotbar sits below them at y=58.
				this.method_7621(new class_1735(playerInventory, col + row * 9 + 9, 8 + col * 18, row * 18));
			}
		}

		// Player hotbar (slots 0-8)
		for (int col = 0; col < HOTBAR_SIZE; col++) {
			this.method_7621(new class_1735(playerInventory, col, 8 + col * 18, 58));
		}
	}

	@Override
	public boolean method_7597(class_1657 player) {
		return true;
	}

	@Override
	public class_1799 method_7601(class_1657 player, int slot) {
		class_1799 result = class_1799.field_8037;
		class_1735 clickedSlot = this.field_7761.get(slot);
		if (clickedSlot != null && clickedSlot.method_7681()) {
			class_1799 original = clickedSlot.method_7677();
			// The copy keeps the stack as it was before the move and is returned to the caller,
			// because the insert shrinks the original in place.
			result = original.method_7972();
			// Handler slots 0–26 (main) move into 27–35 (hotbar), and anything else moves into
			// 0–26. The end bound is exclusive, so 27 + 9 = 36 still covers the last hotbar slot.
			final boolean inserted = (slot < MAIN_INVENTORY_SIZE)
					? this.method_7616(original, MAIN_INVENTORY_SIZE, MAIN_INVENTORY_SIZE + HOTBAR_SIZE, false)
					: this.method_7616(original, 0, MAIN_INVENTORY_SIZE, false);
			if (!inserted) {
				return class_1799.field_8037;
			}

			// A fully moved stack clears the slot, while a partial move only marks the slot as
			// changed.
			if (original.method_7960()) {
				clickedSlot.method_53512(class_1799.field_8037);
			} else {
				clickedSlot.method_7668();
			}
		}
		return result;
	}
}
