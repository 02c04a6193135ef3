package net.minecraft;

/** Stand-in for Minecraft 1.21.1's entity.attribute.EntityAttributes: the attributes the mod and entities use. */
public final class class_5134 {
    private class_5134() {}

    public static final class_6880<class_1320> field_23716 = of("generic.max_health", 20.0, 1.0, 1024.0);
    public static final class_6880<class_1320> field_23719 = of("generic.movement_speed", 0.7, 0.0, 1024.0);
    public static final class_6880<class_1320> field_23721 = of("generic.attack_damage", 2.0, 0.0, 2048.0);
    public static final class_6880<class_1320> field_23728 = of("generic.jump_strength", 0.42, 0.0, 32.0);

    /**
     * The attribute is wrapped as a direct entry here, while Minecraft registers it in the
     * attribute registry.
     */
    private static class_6880<class_1320> of(String key, double fallback, double min, double max) {
        return class_6880.method_40223(new class_1320("attribute.name." + key, fallback, min, max));
    }
}
