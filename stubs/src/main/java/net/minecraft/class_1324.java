package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

/** Stand-in for Minecraft 1.21.1's entity.attribute.EntityAttributeInstance: base value plus modifiers. */
public class class_1324 {
    private final class_6880<class_1320> attribute;
    private final Map<class_2960, class_1322> modifiers = new LinkedHashMap<>();
    private double baseValue;

    public class_1324(class_6880<class_1320> attribute, double baseValue) { this.attribute = attribute; this.baseValue = baseValue; }

    /**
     * The game throws IllegalArgumentException when a modifier with this id is already present.
     */
    public void method_26835(class_1322 m) { modifiers.put(m.comp_2447(), m); } // addTemporaryModifier (replaces same id here)
    public boolean method_6200(class_2960 id) { return modifiers.remove(id) != null; } // removeModifier

    public double method_6194() { // getValue
        double v = baseValue;
        for (class_1322 m : modifiers.values()) if (m.comp_2450() == class_1322.class_1323.field_6328) v += m.comp_2449();
        double r = v;
        for (class_1322 m : modifiers.values()) if (m.comp_2450() == class_1322.class_1323.field_6330) r += v * m.comp_2449();
        for (class_1322 m : modifiers.values()) if (m.comp_2450() == class_1322.class_1323.field_6331) r *= 1.0 + m.comp_2449();
        return attribute.comp_349().method_6165(r);
    }
}
