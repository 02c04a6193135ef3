package net.minecraft;

import java.util.List;
import java.util.function.BiFunction;

/** Stand-in for Minecraft 1.21.1's block.Blocks: the vanilla blocks the mod and its tests use. */
public class class_2246 {
    public static final class_2248 field_10124 = register("air", new class_2248(settings().method_9634()));
    public static final class_2248 field_10340 = register("stone", new class_2248(settings()));
    public static final class_2248 field_10566 = register("dirt", new class_2248(settings()));
    public static final class_2248 field_10362 = register("farmland", new class_2248(settings()));
    public static final class_2248 field_10293 = register("wheat", new class_2302(crop(), () -> class_1802.field_8317, () -> class_1802.field_8861));
    public static final class_2248 field_10609 = register("carrots", new class_2302(crop(), () -> class_1802.field_8179, () -> class_1802.field_8179));
    public static final class_2248 field_10247 = register("potatoes", new class_2302(crop(), () -> class_1802.field_8567, () -> class_1802.field_8567));
    public static final class_2248 field_10341 = register("beetroots", new class_2190(crop(), () -> class_1802.field_8309, () -> class_1802.field_8186));
    public static final class_2248 field_16999 = register("sweet_berry_bush", new class_3830(settings().method_9640().method_9634()));
    /**
     * Logs are plain blocks with no axis property, unlike vanilla's pillar blocks.
     */
    public static final class_2248 field_10431 = log("oak_log");
    public static final class_2248 field_10037 = log("spruce_log");
    public static final class_2248 field_10511 = log("birch_log");
    public static final class_2248 field_10306 = log("jungle_log");
    public static final class_2248 field_10533 = log("acacia_log");
    public static final class_2248 field_10010 = log("dark_oak_log");
    public static final class_2248 field_37545 = log("mangrove_log");
    public static final class_2248 field_22118 = log("crimson_stem");
    public static final class_2248 field_22111 = log("warped_stem");
    public static final class_2248 field_10182 = register("dandelion", new class_2248(settings().method_9634().method_9618()));
    public static final class_2248 field_10449 = register("poppy", new class_2248(settings().method_9634().method_9618()));
    public static final class_2248 field_9995 = register("cornflower", new class_2248(settings().method_9634().method_9618()));
    /**
     * The hopper has no facing or enabled state and no ticker; only its block entity factory
     * stands in for HopperBlock.
     */
    public static final class_2248 field_10312 = register("hopper", new EntityBlock(settings(), class_2614::new));

    static {
        class_7923.field_41175.bindTag(class_3481.field_15480, List.of(field_10182, field_10449, field_9995));
        try {
            Class.forName("net.minecraft.class_1802");  // the block items, once every block exists
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static class_4970.class_2251 settings() { return class_4970.class_2251.method_9637(); }

    private static class_4970.class_2251 crop() {
        return settings().method_9634().method_9640().method_9618().method_9626(class_2498.field_17580).method_50012(class_3619.field_15971);
    }

    private static class_2248 log(String path) { return register(path, new class_2248(settings().method_9626(class_2498.field_11547))); }

    private static class_2248 register(String path, class_2248 block) {
        return class_2378.method_10230(class_7923.field_41175, class_2960.method_60655("minecraft", path), block);
    }

    /** A plain block with a block entity (stands in for e.g. HopperBlock). */
    static final class EntityBlock extends class_2248 implements class_2343 {
        private final BiFunction<class_2338, class_2680, class_2586> factory;

        EntityBlock(class_4970.class_2251 settings, BiFunction<class_2338, class_2680, class_2586> factory) {
            super(settings);
            this.factory = factory;
        }

        @Override
        public class_2586 method_10123(class_2338 pos, class_2680 state) { return factory.apply(pos, state); }
    }
}
