/*
 * Registers two status effects, each carrying attribute modifiers, when the class first loads.
 * Both are registered as registry entries, which is the form the accessors return. Calling
 * register() or either accessor forces that load. CHUD_HEART_BOOST initialises before HOPEFUL
 * because static fields run in text order.
 */
package com.zenbetra.registry;

import net.minecraft.class_1291;
import net.minecraft.class_1322;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_4081;
import net.minecraft.class_5134;
import net.minecraft.class_6880;
import net.minecraft.class_7923;

/** Custom status effects. */
public final class ModEffects {
    private ModEffects() {
    }

    /** The Hopeful speed and jump buff. */
    public static class_6880<class_1291> hopeful() {
        // The fields sit below these methods. Calling the method first runs static initialisation,
        // so the field is never read as null from outside the class.
        return HOPEFUL;
    }

    /** The Chud max-health boost. */
    public static class_6880<class_1291> chudHeartBoost() {
        return CHUD_HEART_BOOST;
    }

    /**
     * Adds a flat 2.0 to the max-health attribute. The modifier id must differ from the other
     * effect's ids so each modifier can be found and removed when the effect ends. Vanilla scales
     * effect modifiers by amplifier + 1, so at amplifier 1 this becomes 4.0.
     */
    public static final class_6880<class_1291> CHUD_HEART_BOOST =
            class_2378.method_47985(class_7923.field_41174,
                    class_2960.method_60655("zenbetra", "chud_heart_boost"),
                    new ChudHeartBoostStatusEffect(class_4081.field_18271, 0xD34B4B)
                            .method_5566(
                                    class_5134.field_23716,
                                    class_2960.method_60655("zenbetra", "effect.chud_heart_boost"),
                                    2.0, class_1322.class_1323.field_6328));

    /**
     * Two modifiers with distinct ids, scaled by amplifier + 1 like the heart boost. At amplifier
     * 0 speed gets 0.20 and jump 0.15, and at amplifier 1 they become 0.40 and 0.30.
     */
    public static final class_6880<class_1291> HOPEFUL =
            class_2378.method_47985(class_7923.field_41174,
                    class_2960.method_60655("zenbetra", "hopeful"),
                    new HopefulStatusEffect(class_4081.field_18271, 0xFFA500)
                            .method_5566(
                                    class_5134.field_23719,
                                    class_2960.method_60655("zenbetra", "effect.hopeful_speed"),
                                    0.20, class_1322.class_1323.field_6331)
                            .method_5566(
                                    class_5134.field_23728,
                                    class_2960.method_60655("zenbetra", "effect.hopeful_jump"),
                                    0.15, class_1322.class_1323.field_6331));

    public static void register() {
        // touch to force class load (registry side effects above)
    }
}
