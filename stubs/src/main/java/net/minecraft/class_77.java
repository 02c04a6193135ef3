package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for Minecraft 1.21.1's loot.entry.ItemEntry: one stack of an item, passed through its functions. */
public final class class_77 {
    private final class_1792 item;
    private final List<class_141> functions;

    private class_77(class_1792 item, List<class_141> functions) {
        this.item = item;
        this.functions = List.copyOf(functions);
    }

    public static Builder method_411(class_1935 item) { return new Builder(item.method_8389()); }

    public class_1799 generate(class_5819 random) {
        class_1799 stack = new class_1799(item);
        // Each function gets only the random, where Minecraft's loot functions receive a loot
        // context.
        for (class_141 f : functions) stack = f.apply(stack, random);
        return stack;
    }

    /** Stand-in for LeafEntry.Builder. */
    public static final class Builder {
        private final class_1792 item;
        private final List<class_141> functions = new ArrayList<>();

        Builder(class_1792 item) { this.item = item; }

        /** apply(function). */
        public Builder method_438(class_141 function) { functions.add(function); return this; }

        public class_77 build() { return new class_77(item, functions); }
    }
}
