/*
 * A twelve-slot inventory owned by one chud, with general slots first and tool slots last.
 * insertTool and insertGeneral hand placement to InventoryTransfer over slot ranges, while the
 * other methods back the standard container interface on a fixed-size list.
 */
package com.zenbetra.entity;

import com.zenbetra.task.InventoryTransfer;

import net.minecraft.class_1262;
import net.minecraft.class_1263;
import net.minecraft.class_1657;
import net.minecraft.class_1743;
import net.minecraft.class_1799;
import net.minecraft.class_1829;
import net.minecraft.class_2371;

/**
 * Inventory for a Chud.
 * <p>
 * Layout:
 * - Slots 0–8: general slots.
 * - Slots 9–11: tool slots, filled first by {@link #insertTool}.
 */
public class ChudInventory implements class_1263 {
    public static final int GENERAL_SLOTS = 9;
    public static final int TOOL_SLOTS = 3;
    public static final int SIZE = GENERAL_SLOTS + TOOL_SLOTS;

    private final ChudEntity chud;
    private final class_2371<class_1799> stacks = class_2371.method_10213(SIZE, class_1799.field_8037);

    public ChudInventory(ChudEntity chud) {
        this.chud = chud;
    }

    public static boolean isTool(class_1799 stack) {
        return stack.method_7909() instanceof class_1743
                || stack.method_7909() instanceof class_1829;
    }

    /** Insert into tool slots first, overflow to general. Returns the leftover. */
    public class_1799 insertTool(class_1799 stack) {
        // The first pass covers the tool range from GENERAL_SLOTS to SIZE. A stack that fits there
        // leaves nothing over, so the general pass is skipped. The stack's item type is not
        // checked.
        class_1799 remainder = InventoryTransfer.insert(this, stack, GENERAL_SLOTS, SIZE);
        if (!remainder.method_7960()) {
            remainder = InventoryTransfer.insert(this, remainder, 0, GENERAL_SLOTS);
        }
        return remainder;
    }

    public class_1799 insertGeneral(class_1799 stack) {
        return InventoryTransfer.insert(this, stack, 0, GENERAL_SLOTS);
    }

    @Override
    public int method_5439() {
        return SIZE;
    }

    @Override
    public boolean method_5442() {
        for (class_1799 stack : stacks) {
            if (!stack.method_7960()) return false;
        }
        return true;
    }

    @Override
    public class_1799 method_5438(int slot) {
        return stacks.get(slot);
    }

    @Override
    public class_1799 method_5434(int slot, int amount) {
        class_1799 result = class_1262.method_5430(stacks, slot, amount);
        // Only a removal that yields items counts as a change; an empty slot returns an empty
        // stack without one.
        if (!result.method_7960()) method_5431();
        return result;
    }

    @Override
    public class_1799 method_5441(int slot) {
        // Takes the whole stack out and leaves the slot empty, without the change call that the
        // split removal makes.
        return class_1262.method_5428(stacks, slot);
    }

    @Override
    public void method_5447(int slot, class_1799 stack) {
        stacks.set(slot, stack);
        method_5431();
    }

    @Override
    public void method_5431() {
        // Intentionally empty: changes are not tracked by the inventory itself.
    }

    @Override
    public boolean method_5443(class_1657 player) {
        // Both checks must pass, so no player can use a dead chud's inventory.
        return chud.method_5805() && chud.method_6171(player);
    }

    public void method_5448() {
        // The list keeps its twelve entries; clearing fills every slot with the empty stack.
        stacks.clear();
    }

    public class_2371<class_1799> getStacks() {
        // Returns the live backing list, so writes through it bypass method_5431.
        return stacks;
    }

    public ChudEntity getChud() {
        return chud;
    }
}
