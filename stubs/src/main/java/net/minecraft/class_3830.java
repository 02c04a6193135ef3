package net.minecraft;

/** Stand-in for Minecraft 1.21.1's block.SweetBerryBushBlock: age 0-3, growing on random ticks. */
public class class_3830 extends class_2248 {
    public static final class_2758 field_17000 = class_2758.method_11867("age", 0, 3);

    public class_3830(class_4970.class_2251 settings) {
        super(settings);
        method_9590(method_9564().method_11657(field_17000, 0));
    }

    @Override
    protected boolean method_9542(class_2680 state) { return state.method_11654(field_17000) < 3; }

    @Override
    protected void method_9514(class_2680 state, class_3218 world, class_2338 pos, class_5819 random) {
        int age = state.method_11654(field_17000);
        // Unlike Minecraft, this stub lets the bush grow without needing a light level of at least
        // 9 above it.
        if (age < 3 && random.method_43048(5) == 0) world.method_8652(pos, state.method_11657(field_17000, age + 1), 2);
    }
}
