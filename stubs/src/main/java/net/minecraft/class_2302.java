package net.minecraft;

import java.util.List;
import java.util.function.Supplier;

/** Stand-in for Minecraft 1.21.1's block.CropBlock: age 0-7 on farmland, growing on random ticks. */
public class class_2302 extends class_2248 {
    public static final class_2758 field_10835 = class_2758.method_11867("age", 0, 7);

    private final Supplier<class_1935> seeds;
    private final Supplier<class_1935> produce;

    public class_2302(class_4970.class_2251 settings) {
        this(settings, () -> class_1802.field_8317, null);
    }

    /** Stand-in constructor for the vanilla crops: their seeds and produce (the crop loot tables). */
    class_2302(class_4970.class_2251 settings, Supplier<class_1935> seeds, Supplier<class_1935> produce) {
        super(settings);
        this.seeds = seeds;
        this.produce = produce;
        method_9590(method_9564().method_11657(method_9824(), 0));
    }

    protected class_2758 method_9824() { return field_10835; }
    public int method_9827() { return 7; }
    public int method_9829(class_2680 state) { return state.method_11654(method_9824()); }
    public class_2680 method_9828(int age) { return method_9564().method_11657(method_9824(), age); }
    public final boolean method_9825(class_2680 state) { return method_9829(state) >= method_9827(); }

    /** getSeedsItem. */
    protected class_1935 method_9832() { return seeds.get(); }

    @Override
    protected boolean method_9542(class_2680 state) { return !method_9825(state); }

    /** Grows one age with vanilla's chance for dry farmland (moisture 2: 1 in 13). */
    @Override
    protected void method_9514(class_2680 state, class_3218 world, class_2338 pos, class_5819 random) {
        int age = method_9829(state);
        if (age < method_9827() && random.method_43048((int) (25.0F / 2.0F) + 1) == 0) {
            world.method_8652(pos, method_9828(age + 1), 2);
        }
    }

    @Override
    protected boolean method_9558(class_2680 state, class_1937 world, class_2338 pos) {
        return world.method_8320(pos.method_10074()).method_27852(class_2246.field_10362);
    }

    /** Mature: the produce and a seed; otherwise a seed. */
    @Override
    protected List<class_1799> drops(class_2680 state) {
        class_1799 seed = new class_1799(method_9832());
        if (!method_9825(state) || produce == null) return List.of(seed);
        return List.of(new class_1799(produce.get()), seed);
    }
}
