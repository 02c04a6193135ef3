/*
 * Slot stub that reads and writes one inventory index; inserts are capped by both the inventory's
 * and the item's max count, and each set marks the inventory dirty.
 */
package net.minecraft;

/** Stand-in for Minecraft 1.21.1's screen.slot.Slot: one inventory index shown at a position. */
public class class_1735 {
    public final class_1263 field_7871;
    private final int index;
    public final int field_7873;
    public final int field_7872;
    public int field_7874;

    public class_1735(class_1263 inventory, int index, int x, int y) {
        this.field_7871 = inventory;
        this.index = index;
        this.field_7873 = x;
        this.field_7872 = y;
    }

    public class_1799 method_7677() { return field_7871.method_5438(index); }
    public boolean method_7681() { return !method_7677().method_7960(); }
    /** setStack: sets and marks dirty. */
    public void method_7673(class_1799 stack) { method_53512(stack); }
    /** setStackNoCallbacks. */
    public void method_53512(class_1799 stack) { field_7871.method_5447(index, stack); method_7668(); }
    public void method_7668() { field_7871.method_5431(); }
    public boolean method_7680(class_1799 stack) { return true; }
    public boolean method_7674(class_1657 player) { return true; }
    public int method_7676(class_1799 stack) { return Math.min(field_7871.method_5444(), stack.method_7914()); }
    public class_1799 method_7671(int amount) { return field_7871.method_5434(index, amount); }

    /** insertStack(stack, count): moves up to count of the stack in; returns what is left. */
    public class_1799 method_32756(class_1799 stack, int count) {
        if (stack.method_7960() || !method_7680(stack)) return stack;
        class_1799 current = method_7677();
        int n = Math.min(Math.min(count, stack.method_7947()), method_7676(stack) - current.method_7947());
        if (n <= 0) return stack;
        if (current.method_7960()) method_7673(stack.method_7971(n));
        else if (class_1799.method_31577(current, stack)) {
            stack.method_7934(n);
            current.method_7933(n);
            method_7673(current);
        }
        return stack;
    }
}
