package net.minecraft;

/** Stand-in for Minecraft 1.21.1's entity.data.TrackedDataHandlerRegistry: the value types entities track. */
public final class class_2943 {
    private class_2943() {}

    /**
     * Only six handlers exist here, each holding just a name; the game's registry defines many
     * more value types.
     */
    public static final class_2941<Byte> field_13319 = new class_2941<>("byte");
    public static final class_2941<Integer> field_13327 = new class_2941<>("int");
    public static final class_2941<Float> field_13320 = new class_2941<>("float");
    public static final class_2941<String> field_13326 = new class_2941<>("string");
    public static final class_2941<class_1799> field_13322 = new class_2941<>("item_stack");
    public static final class_2941<Boolean> field_13323 = new class_2941<>("boolean");
}
