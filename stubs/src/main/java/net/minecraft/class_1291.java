/*
 * Keeps one modifier per attribute; applying swaps it in by id with its amount times (amplifier +
 * 1), so 0.2 at amplifier 1 becomes 0.4.
 */
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

/** Stand-in for Minecraft 1.21.1's entity.effect.StatusEffect: category, colour and attribute modifiers. */
public class class_1291 {
    private final class_4081 category;
    private final int color;
    private final Map<class_6880<class_1320>, class_1322> modifiers = new LinkedHashMap<>();

    protected class_1291(class_4081 category, int color) { this.category = category; this.color = color; }

    public class_1291 method_5566(class_6880<class_1320> attribute, class_2960 id, double amount, class_1322.class_1323 operation) { // addAttributeModifier
        modifiers.put(attribute, new class_1322(id, amount, operation));
        return this;
    }


    /** onApplied: adds each modifier scaled by (amplifier + 1). */
    public void method_52520(class_5131 attributes, int amplifier) {
        modifiers.forEach((a, m) -> {
            class_1324 inst = attributes.method_45329(a);
            if (inst != null) {
                inst.method_6200(m.comp_2447());
                inst.method_26835(new class_1322(m.comp_2447(), m.comp_2449() * (amplifier + 1), m.comp_2450()));
            }
        });
    }

    /** onRemoved: takes the modifiers off again. */
    public void method_5562(class_5131 attributes) {
        modifiers.forEach((a, m) -> {
            class_1324 inst = attributes.method_45329(a);
            if (inst != null) inst.method_6200(m.comp_2447());
        });
    }
}
