package net.minecraft;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for Minecraft 1.21.1's entity.attribute.DefaultAttributeRegistry: default attributes per entity type. */
public final class class_5135 {
    private class_5135() {}

    public static final Map<class_1299<?>, class_5132> DEFAULTS = new HashMap<>();

    public static class_5132 method_26873(class_1299<?> type) { // get
        class_5132 c = DEFAULTS.get(type);
        if (c != null) return c;
        // Unknown types get player or living defaults here, while Minecraft's lookup returns null.
        return type == class_1299.field_6097 ? class_1657.method_26956().method_26866() : class_1309.method_26827().method_26866();
    }
}
