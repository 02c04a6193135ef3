/*
 * Screen handler stub that handles only pickup and quick-move clicks, and syncs by copying stacks
 * into the local client's handler.
 */
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for Minecraft 1.21.1's screen.ScreenHandler: slots, cursor stack and the PICKUP / QUICK_MOVE clicks. */
public abstract class class_1703 {
    public final List<class_1735> field_7761 = new ArrayList<>();
    public final int field_7763;
    private final class_3917<?> type;
    private class_1799 cursorStack = class_1799.field_8037;

    protected class_1703(class_3917<?> type, int syncId) {
        this.type = type;
        this.field_7763 = syncId;
    }

    public class_3917<?> method_17358() { return type; }

    protected class_1735 method_7621(class_1735 slot) {
        slot.field_7874 = field_7761.size();
        field_7761.add(slot);
        return slot;
    }

    protected static void method_17359(class_1263 inventory, int expectedSize) {
        if (inventory.method_5439() < expectedSize) {
            throw new IllegalArgumentException("Container size " + inventory.method_5439() + " is smaller than expected " + expectedSize);
        }
    }

    public abstract boolean method_7597(class_1657 player);

    public abstract class_1799 method_7601(class_1657 player, int slot);

    public class_1799 method_34255() { return cursorStack; }

    /** onSlotClick: PICKUP (button 0 whole stack, 1 half / one) and QUICK_MOVE as in the game. */
    public void method_7593(int slotIndex, int button, class_1713 actionType, class_1657 player) {
        // A click outside the slots is ignored, where the game drops the cursor stack.
        if (slotIndex < 0 || slotIndex >= field_7761.size()) return;
        class_1735 slot = field_7761.get(slotIndex);
        if (actionType == class_1713.field_7794) {
            if (!slot.method_7674(player)) return;
            class_1799 moved = method_7601(player, slotIndex);
            while (!moved.method_7960() && moved.method_7909() == slot.method_7677().method_7909()) moved = method_7601(player, slotIndex);
            return;
        }
        class_1799 slotStack = slot.method_7677();
        class_1799 cursor = cursorStack;
        if (slotStack.method_7960()) {
            if (!cursor.method_7960()) cursorStack = slot.method_32756(cursor, button == 0 ? cursor.method_7947() : 1);
        } else if (slot.method_7674(player)) {
            if (cursor.method_7960()) {
                cursorStack = slot.method_7671(button == 0 ? slotStack.method_7947() : (slotStack.method_7947() + 1) / 2);
            } else if (slot.method_7680(cursor)) {
                if (class_1799.method_31577(slotStack, cursor)) {
                    cursorStack = slot.method_32756(cursor, button == 0 ? cursor.method_7947() : 1);
                } else if (cursor.method_7947() <= slot.method_7676(cursor)) {
                    slot.method_7673(cursor);
                    cursorStack = slotStack;
                }
            }
        }
        if (cursorStack.method_7960()) cursorStack = class_1799.field_8037;
        slot.method_7668();
    }

    /** insertItem: merges into matching stacks in [start, end), then fills empty slots; true if anything moved. */
    protected boolean method_7616(class_1799 stack, int start, int end, boolean fromLast) {
        boolean moved = false;
        for (int pass = 0; pass < 2 && !stack.method_7960(); pass++) {
            for (int k = 0; k < end - start && !stack.method_7960(); k++) {
                class_1735 slot = field_7761.get(fromLast ? end - 1 - k : start + k);
                class_1799 current = slot.method_7677();
                boolean fits = pass == 0 ? stack.method_7946() && !current.method_7960() && class_1799.method_31577(current, stack)
                        : current.method_7960() && slot.method_7680(stack);
                if (!fits) continue;
                int before = stack.method_7947();
                slot.method_32756(stack, before);
                moved |= stack.method_7947() != before;
                if (pass == 1) break; // like the game, only one empty slot is filled
            }
        }
        return moved;
    }

    /** sendContentUpdates: as the game's sync packets do, the stand-in copies the slot and cursor stacks to the local client's handler with the same sync id. */
    public void method_7623() {
        class_310 client = net.fabricmc.fabric.impl.networking.LocalConnection.client;
        class_1703 other = client == null || client.field_1724 == null ? null : client.field_1724.field_7512;
        if (other == null || other == this || other.field_7763 != field_7763 || other.field_7761.size() != field_7761.size()) return;
        for (int i = 0; i < field_7761.size(); i++) other.field_7761.get(i).method_53512(field_7761.get(i).method_7677().method_7972());
        other.cursorStack = cursorStack.method_7972();
    }

    /** onClosed: the cursor stack goes back to the player (or drops). */
    public void method_7595(class_1657 player) {
        if (cursorStack.method_7960()) return;
        if (!player.method_31548().method_7394(cursorStack)) player.method_7328(cursorStack, false);
        cursorStack = class_1799.field_8037;
    }
}
