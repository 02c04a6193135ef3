package net.minecraft;

import java.util.Set;

/** Stand-in for Minecraft 1.21.1's block.entity.BlockEntityType: a factory and the blocks it is valid for. */
public final class class_2591<T extends class_2586> {
    public static final class_2591<class_2614> field_11888 = class_2378.method_10230(class_7923.field_41181,
            class_2960.method_60655("minecraft", "hopper"), new class_2591<>(class_2614::new, Set.of(class_2246.field_10312)));

    private final class_5559<? extends T> factory;
    private final Set<class_2248> blocks;

    public class_2591(class_5559<? extends T> factory, Set<class_2248> blocks) {
        this.factory = factory;
        this.blocks = blocks;
    }

    /** Stand-in for BlockEntityType.BlockEntityFactory. */
    @FunctionalInterface
    public interface class_5559<T extends class_2586> {
        T method_32179(class_2338 pos, class_2680 state);
    }
}
