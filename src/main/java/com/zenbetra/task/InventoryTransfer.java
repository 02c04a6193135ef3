package com.zenbetra.task;

import net.minecraft.class_1263;
import net.minecraft.class_1799;

/** Moves an ItemStack into an inventory the way a hopper would: top up existing stacks of the same item first, then file the remainder into empty slots. */
public final class InventoryTransfer {

    private InventoryTransfer() {
    }

    /**
     * Inserts the stack into the inventory and returns whatever did not fit. The returned remainder is either empty or a copy — the input stack is never mutated, so callers can retry other targets with it.
     */
    public static class_1799 insert(class_1263 inventory, class_1799 stack) {
        return insert(inventory, stack, 0, inventory.method_5439());
    }

    /**
     * Only slots in [startSlot, endSlotExclusive) are touched. An empty range returns a full copy
     * of the stack.
     */
    public static class_1799 insert(class_1263 inventory, class_1799 stack, int startSlot, int endSlotExclusive) {
        class_1799 remaining = stack.method_7972();

        // The first pass only tops up matching non-empty stacks, so a partial stack later in the
        // range fills before any earlier empty slot.
        for (int slot = startSlot; slot < endSlotExclusive && !remaining.method_7960(); slot++) {
            class_1799 existing = inventory.method_5438(slot);
            if (!existing.method_7960() && class_1799.method_31577(existing, remaining)) {
                // Room is the smaller of the inventory's limit and the item's limit, minus the
                // current count. For example, a limit of 64 with 60 present leaves 4.
                int space = Math.min(inventory.method_58350(existing), existing.method_7914()) - existing.method_7947();
                if (space > 0) {
                    int moved = Math.min(space, remaining.method_7947());
                    existing.method_7933(moved);
                    remaining.method_7934(moved);
                    inventory.method_5431();
                }
            }
        }

        for (int slot = startSlot; slot < endSlotExclusive && !remaining.method_7960(); slot++) {
            if (inventory.method_5438(slot).method_7960()) {
                // Each new slot is capped at the inventory's limit, so a 100-count stack with a
                // limit of 64 fills two empty slots.
                int moved = Math.min(remaining.method_7947(), inventory.method_58350(remaining));
                inventory.method_5447(slot, remaining.method_7971(moved));
            }
        }

        return remaining;
    }
}
