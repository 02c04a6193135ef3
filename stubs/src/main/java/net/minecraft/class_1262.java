/*
 * Splits or empties slots in a stack list and saves non-empty stacks under "Items" with a "Slot"
 * byte; reading masks that byte to 0–255 and skips slots beyond the list.
 */
package net.minecraft;

import java.util.List;

/** Stand-in for Minecraft 1.21.1's inventory.Inventories: stack splitting and the "Items" NBT list. */
public class class_1262 {
    /** splitStack. */
    public static class_1799 method_5430(List<class_1799> stacks, int slot, int amount) {
        return slot >= 0 && slot < stacks.size() && !stacks.get(slot).method_7960() && amount > 0
                ? stacks.get(slot).method_7971(amount) : class_1799.field_8037;
    }

    /** removeStack. */
    public static class_1799 method_5428(List<class_1799> stacks, int slot) {
        return slot >= 0 && slot < stacks.size() ? stacks.set(slot, class_1799.field_8037) : class_1799.field_8037;
    }

    /** writeNbt: the non-empty stacks with their "Slot" byte, under "Items". */
    public static class_2487 method_5426(class_2487 nbt, class_2371<class_1799> stacks, class_7225.class_7874 registries) {
        class_2499 list = new class_2499();
        for (int i = 0; i < stacks.size(); i++) {
            if (stacks.get(i).method_7960()) continue;
            class_2487 entry = (class_2487) stacks.get(i).method_57358(registries);
            entry.method_10567("Slot", (byte) i);
            list.add(entry);
        }
        nbt.method_10566("Items", list);
        return nbt;
    }

    /** readNbt: sets each listed stack into its slot. */
    public static void method_5429(class_2487 nbt, class_2371<class_1799> stacks, class_7225.class_7874 registries) {
        class_2499 list = nbt.method_10554("Items", 10);
        for (int i = 0; i < list.size(); i++) {
            class_2487 entry = list.method_10602(i);
            int slot = entry.method_10571("Slot") & 255;
            if (slot < stacks.size()) stacks.set(slot, class_1799.method_57359(registries, entry));
        }
    }
}
