package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for Minecraft 1.21.1's loot.LootPool: rolls a number of times, each roll picking one entry. */
public final class class_55 {
    private final class_5658 rolls;
    private final List<class_77> entries;

    private class_55(class_5658 rolls, List<class_77> entries) {
        this.rolls = rolls;
        this.entries = List.copyOf(entries);
    }

    public static class_56 method_347() { return new class_56(); }

    /** Adds this pool's stacks (entries weigh 1 each). */
    public void addGeneratedLoot(List<class_1799> out, class_5819 random) {
        if (entries.isEmpty()) return;
        for (int i = rolls.method_366(random); i > 0; i--) {
            class_1799 stack = entries.get(random.method_43048(entries.size())).generate(random);
            if (!stack.method_7960()) out.add(stack);
        }
    }

    /** Stand-in for LootPool.Builder. */
    public static class class_56 {
        private class_5658 rolls = class_44.method_32448(1.0F);
        private final List<class_77> entries = new ArrayList<>();

        public class_56 method_352(class_5658 rolls) { this.rolls = rolls; return this; }

        /** with(entry). */
        public class_56 method_351(class_77.Builder entry) { entries.add(entry.build()); return this; }

        public class_55 method_355() { return new class_55(rolls, entries); }
    }
}
