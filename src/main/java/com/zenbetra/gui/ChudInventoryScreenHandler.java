/*
 * Server-side container that shows a chud's 12 slots as view-and-drop only, above the player's own
 * inventory. Slots are added in a fixed order: chud general 0–8, chud tools 9–11, player main
 * 12–38 and hotbar 39–47. The click override relies on the chud slots coming first. A click on a
 * filled chud slot empties it; when the backing inventory is a ChudInventory in a server world,
 * the stack is also spawned as an item entity at the chud's position. Shift-clicks move nothing,
 * and opening and closing are forwarded to the chud inventory as a matched pair.
 */
package com.zenbetra.gui;

import com.zenbetra.entity.ChudEntity;
import com.zenbetra.entity.ChudInventory;
import com.zenbetra.registry.ModScreenHandlers;

import net.minecraft.class_1263;
import net.minecraft.class_1277;
import net.minecraft.class_1542;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1713;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_3218;

/** Server-side container for the chud's 12-slot inventory (9 general + 3 tools). */
public class ChudInventoryScreenHandler extends class_1703 {

	private static final int GENERAL_SLOTS = 9;
	private static final int TOOL_SLOTS = 3;
	/**
	 * The total of 12 is both the size the backing inventory is checked against and the exclusive
	 * upper bound for chud slot indices in the click handler.
	 */
	private static final int CHUD_SLOTS = GENERAL_SLOTS + TOOL_SLOTS;

	private static final int GENERAL_ROW_Y = 18;
	private static final int TOOL_ROW_Y = 44;
	private static final int PLAYER_INV_Y = 78;
	private static final int HOTBAR_Y = 136;

	/**
	 * Kept so that the use check, the open call and the close call can be forwarded to the
	 * inventory that backs the chud slots.
	 */
	private final class_1263 chudInventory;

	/** Slot that never accepts inserted items. */
	private static final class DropOnlySlot extends class_1735 {
		DropOnlySlot(class_1263 inventory, int index, int x, int y) {
			super(inventory, index, x, y);
		}

		@Override
		public boolean method_7680(class_1799 stack) {
			// Rejecting every stack stops players from placing items into the chud's inventory
			// through this screen.
			return false;
		}

		/** Keeps the default click handling (e.g. a double-click's collect-all) from taking items. */
		@Override
		public boolean method_7674(class_1657 player) {
			return false;
		}
	}

	public ChudInventoryScreenHandler(int syncId, class_1661 playerInventory) {
		// Used when only a sync id is available: the chud slots are backed by a fresh empty
		// 12-slot inventory, which is not a ChudInventory, so the drop branch of the click handler
		// does nothing for it.
		this(syncId, playerInventory, new class_1277(CHUD_SLOTS));
	}

	public ChudInventoryScreenHandler(int syncId, class_1661 playerInventory, class_1263 chudInventory) {
		super(ModScreenHandlers.CHUD_INVENTORY, syncId);
		// Checks the given inventory against the 12 chud slots before any slot that indexes into
		// it is added.
		method_17359(chudInventory, CHUD_SLOTS);
		this.chudInventory = chudInventory;
		// Paired with the close call in method_7595, so the inventory sees each viewer both open
		// and close the screen.
		chudInventory.method_5435(playerInventory.field_7546);

		for (int col = 0; col < GENERAL_SLOTS; col++) {
			this.method_7621(new DropOnlySlot(chudInventory, col, 8 + col * 18, GENERAL_ROW_Y));
		}
		for (int col = 0; col < TOOL_SLOTS; col++) {
			// Tool slots map to inventory indices 9–11 and sit in their own row at y=44, below the
			// general row.
			this.method_7621(new DropOnlySlot(chudInventory, GENERAL_SLOTS + col, 8 + col * 18, TOOL_ROW_Y));
		}

		// Player main inventory (slots 9-35 of player's inventory)
		for (int row = 0; row < 3; row++) {
			for (int col = 0; col < 9; col++) {
				// Player index col + row*9 + 9 skips the hotbar: row 0, col 0 is index 9, and row
				// 2, col 8 is index 35.
				this.method_7621(new class_1735(playerInventory, col + row * 9 + 9, 8 + col * 18, PLAYER_INV_Y + row * 18));
			}
		}

		// Player hotbar (slots 0-8)
		for (int col = 0; col < 9; col++) {
			this.method_7621(new class_1735(playerInventory, col, 8 + col * 18, HOTBAR_Y));
		}
	}

	@Override
	public boolean method_7597(class_1657 player) {
		return chudInventory.method_5443(player);
	}

	@Override
	public void method_7593(int slotIndex, int button, class_1713 actionType, class_1657 player) {
		// Negative indices and every player slot from 12 upward fall through to the default click
		// handling.
		if (slotIndex < 0 || slotIndex >= CHUD_SLOTS) {
			super.method_7593(slotIndex, button, actionType, player);
			return;
		}
		class_1735 slot = this.field_7761.get(slotIndex);
		class_1799 slotStack = slot.method_7677();
		// A click on an empty chud slot is ignored entirely, so nothing is marked changed or
		// dropped.
		if (slotStack.method_7960()) {
			return;
		}
		// The stack was read before the slot is cleared, so it is still available to drop. If the
		// inventory is not a ChudInventory, or the world is not a server world, the slot is only
		// cleared.
		slot.method_53512(class_1799.field_8037);
		slot.method_7668();
		// Clicking a chud slot never picks the stack up: it is emptied and, on the server,
		// the stack is dropped into the world at the chud's feet.
		if (chudInventory instanceof ChudInventory real) {
			ChudEntity chud = real.getChud();
			// The item entity is spawned only in a server world, at the chud's current
			// coordinates.
			if (chud.method_37908() instanceof class_3218 serverWorld) {
				class_1542 dropped = new class_1542(serverWorld,
						chud.method_23317(), chud.method_23318(), chud.method_23321(), slotStack);
				dropped.method_6981(chud);
				serverWorld.method_8649(dropped);
			}
		}
	}

	@Override
	public class_1799 method_7601(class_1657 player, int slot) {
		// Returning empty makes a shift-click move nothing in either direction between the chud
		// slots and the player slots.
		return class_1799.field_8037;
	}

	@Override
	public void method_7595(class_1657 player) {
		super.method_7595(player);
		// Runs after the default close handling and matches the open call made in the constructor.
		chudInventory.method_5432(player);
	}
}
