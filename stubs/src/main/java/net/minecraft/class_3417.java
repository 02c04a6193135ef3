package net.minecraft;

/** Stand-in for Minecraft 1.21.1's sound.SoundEvents: the sounds the mod plays. */
public final class class_3417 {
    private class_3417() {}

    public static final class_3414 field_14975 = of("entity.sheep.shear");
    public static final class_3414 field_28391 = of("item.dye.use");
    public static final class_3414 field_33433 = of("item.bone_meal.use");
    public static final class_3414 field_47196 = of("entity.breeze.jump");
    public static final class_6880<class_3414> field_49049 = class_6880.method_40223(of("entity.breeze.wind_burst"));

    /**
     * These events are built directly, not registered as in Minecraft.
     */
    private static class_3414 of(String id) { return class_3414.method_47908(class_2960.method_60656(id)); }
}
