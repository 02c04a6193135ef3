/*
 * Item registry stub that registers a few vanilla items, then block items.
 */
package net.minecraft;

import java.util.ArrayList;

/** Stand-in for Minecraft 1.21.1's item.Items: the vanilla items the mod and its tests use. */
public class class_1802 {
    /**
     * Air is a plain item here, where the game registers a block item for it.
     */
    public static final class_1792 field_8162 = register("air", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_8317 = register("wheat_seeds", new class_1747(class_2246.field_10293, new class_1792.class_1793()));
    public static final class_1792 field_8861 = register("wheat", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_8179 = register("carrot", new class_1747(class_2246.field_10609, new class_1792.class_1793()));
    public static final class_1792 field_8567 = register("potato", new class_1747(class_2246.field_10247, new class_1792.class_1793()));
    public static final class_1792 field_8309 = register("beetroot_seeds", new class_1747(class_2246.field_10341, new class_1792.class_1793()));
    public static final class_1792 field_8186 = register("beetroot", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_16998 = register("sweet_berries", new class_1747(class_2246.field_16999, new class_1792.class_1793()));
    public static final class_1792 field_8868 = register("shears", new class_1792(new class_1792.class_1793().method_7895(238)));
    public static final class_1792 field_8475 = register("iron_axe", new class_1743(new class_1792.class_1793().method_7895(250)));
    public static final class_1792 field_8371 = register("iron_sword", new class_1829(new class_1792.class_1793().method_7895(250)));
    public static final class_1792 field_8324 = register("bone_meal", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_8264 = register("red_dye", new class_1769(class_1767.field_7964, new class_1792.class_1793()));

    static {
        // Every other vanilla block gets its block item under the block's id (logs, flowers, farmland...).
        for (class_2248 block : snapshot()) {
            if (block != class_2246.field_10124 && !class_1792.field_8003.containsKey(block)) {
                // Every block still without an item gets one, unlike the game, which leaves some
                // blocks without an item.
                register(class_7923.field_41175.method_10221(block).method_12832(), new class_1747(block, new class_1792.class_1793()));
            }
        }
    }

    private static ArrayList<class_2248> snapshot() {
        ArrayList<class_2248> blocks = new ArrayList<>();
        class_7923.field_41175.forEach(blocks::add);
        return blocks;
    }

    private static class_1792 register(String path, class_1792 item) {
        return class_2378.method_10230(class_7923.field_41178, class_2960.method_60655("minecraft", path), item);
    }
}
