/*
 * Player inventory stub: slots 0-35, 36-39 and 40 map to the main, armor and offhand lists.
 */
package net.minecraft;

/** Stand-in for Minecraft 1.21.1's entity.player.PlayerInventory: 36 main slots (0-8 hotbar), 4 armor, 1 offhand. */
public class class_1661 implements class_1263 {
    public final class_2371<class_1799> field_7547 = class_2371.method_10213(36, class_1799.field_8037); // main
    public final class_2371<class_1799> field_7548 = class_2371.method_10213(4, class_1799.field_8037); // armor
    public final class_2371<class_1799> field_7544 = class_2371.method_10213(1, class_1799.field_8037); // offHand
    public int field_7545; // selectedSlot
    public final class_1657 field_7546; // player

    public class_1661(class_1657 player) { this.field_7546 = player; }

    private class_2371<class_1799> listFor(int slot) { return slot < 36 ? field_7547 : slot < 40 ? field_7548 : field_7544; }
    private int indexFor(int slot) { return slot < 36 ? slot : slot < 40 ? slot - 36 : 0; }

    public class_1799 method_7391() { return field_7547.get(field_7545); } // getMainHandStack

    /** insertStack: merges into matching stacks, then the first empty main slot; true if all of it went in. */
    public boolean method_7394(class_1799 stack) {
        if (stack.method_7960()) return false;
        // Merges in slot order only, where the game first tries the selected slot and the offhand.
        for (int i = 0; i < 36 && !stack.method_7960(); i++) {
            class_1799 s = field_7547.get(i);
            if (!s.method_7960() && class_1799.method_31577(s, stack) && s.method_7947() < method_58350(s)) {
                int n = Math.min(stack.method_7947(), method_58350(s) - s.method_7947());
                s.method_7933(n);
                stack.method_7934(n);
            }
        }
        for (int i = 0; i < 36 && !stack.method_7960(); i++) {
            // The whole remainder goes into one empty slot even beyond its max count, where the
            // game splits it across slots.
            if (field_7547.get(i).method_7960()) {
                field_7547.set(i, stack.method_7972());
                stack.method_7939(0);
            }
        }
        return stack.method_7960();
    }

    @Override public int method_5439() { return 41; }
    @Override public boolean method_5442() {
        for (int i = 0; i < 41; i++) if (!method_5438(i).method_7960()) return false;
        return true;
    }
    @Override public class_1799 method_5438(int slot) { return listFor(slot).get(indexFor(slot)); }
    @Override public class_1799 method_5434(int slot, int amount) {
        class_1799 s = method_5438(slot);
        return s.method_7960() || amount <= 0 ? class_1799.field_8037 : s.method_7971(amount);
    }
    @Override public class_1799 method_5441(int slot) {
        class_1799 s = method_5438(slot);
        listFor(slot).set(indexFor(slot), class_1799.field_8037);
        return s;
    }
    @Override public void method_5447(int slot, class_1799 stack) { listFor(slot).set(indexFor(slot), stack); }
    @Override public boolean method_5443(class_1657 player) { return player == field_7546; }
    @Override public void method_5448() { field_7547.clear(); field_7548.clear(); field_7544.clear(); }
}
