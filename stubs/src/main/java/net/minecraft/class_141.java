package net.minecraft;

/** Stand-in for Minecraft 1.21.1's loot.function.SetCountLootFunction: sets the stack's count from a number provider. */
public final class class_141 {
    private final class_5658 count;

    private class_141(class_5658 count) { this.count = count; }

    /** builder(count); the stand-in's builder is the function itself. */
    public static class_141 method_621(class_5658 count) { return new class_141(count); }

    public class_1799 apply(class_1799 stack, class_5819 random) {
        stack.method_7939(Math.min(count.method_366(random), stack.method_7914()));
        return stack;
    }
}
