/*
 * No random-tick override: vanilla beetroots skip a third of growth ticks.
 */
package net.minecraft;

import java.util.function.Supplier;

/** Stand-in for Minecraft 1.21.1's block.BeetrootsBlock: a crop with ages 0-3. */
public class class_2190 extends class_2302 {
    public static final class_2758 field_9962 = class_2758.method_11867("age", 0, 3);

    class_2190(class_4970.class_2251 settings, Supplier<class_1935> seeds, Supplier<class_1935> produce) {
        super(settings, seeds, produce);
    }

    @Override
    protected class_2758 method_9824() { return field_9962; }

    @Override
    public int method_9827() { return 3; }
}
