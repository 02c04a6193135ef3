/*
 * Registers every item when the class first loads. Static fields and blocks run top to bottom, so
 * the spawn egg pulls in ModEntities and the seeds pull in ModBlocks before their own
 * registration. The hair and fedora loops then add one item per dye colour into EnumMaps that the
 * creative tab reads. Calling ensureRegistered() is the intended way to trigger all this.
 */
package com.zenbetra.registry;

import com.zenbetra.item.ChudHeartItem;
import com.zenbetra.item.HopeSyringeItem;

import java.util.EnumMap;
import java.util.Map;

import net.minecraft.class_1738;
import net.minecraft.class_1740;
import net.minecraft.class_1747;
import net.minecraft.class_1767;
import net.minecraft.class_1792;
import net.minecraft.class_1826;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

public final class ModItems {
    private ModItems() {
    }

    /** Force class-load so the items are registered. */
    public static void ensureRegistered() {
        // touch
    }

    /**
     * The path argument is ignored. Every call returns fresh default settings that each caller
     * then adjusts.
     */
    private static class_1792.class_1793 settings(String path) {
        return new class_1792.class_1793();
    }

    /**
     * Both egg colours are 0xFFFFFF. Reading ModEntities.CHUD here forces the entity type to
     * register first.
     */
    public static final class_1826 CHUD_SPAWN_EGG = class_2378.method_10230(
            class_7923.field_41178,
            class_2960.method_60655("zenbetra", "chud_spawn_egg"),
            new class_1826(ModEntities.CHUD, 0xFFFFFF, 0xFFFFFF, settings("chud_spawn_egg"))
    );

    public static final class_1792 CHUD_HEART_FRAGMENT = class_2378.method_10230(
            class_7923.field_41178,
            class_2960.method_60655("zenbetra", "chud_heart_fragment"),
            new class_1792(settings("chud_heart_fragment").method_7889(64))
    );

    public static final class_1792 CHUD_HEART = class_2378.method_10230(
            class_7923.field_41178,
            class_2960.method_60655("zenbetra", "chud_heart"),
            new ChudHeartItem(settings("chud_heart").method_7889(64))
    );

    public static final class_1792 EMPTY_SYRINGE = class_2378.method_10230(
            class_7923.field_41178,
            class_2960.method_60655("zenbetra", "syringe"),
            new class_1792(settings("syringe").method_7889(64))
    );

    /** Max stack size 1. */
    public static final class_1792 HOPE_SYRINGE = class_2378.method_10230(
            class_7923.field_41178,
            class_2960.method_60655("zenbetra", "hope_syringe"),
            new HopeSyringeItem(settings("hope_syringe").method_7889(1))
    );

    /** Places the Chud crop block. */
    public static final class_1792 CHUD_SEEDS = class_2378.method_10230(
            class_7923.field_41178,
            class_2960.method_60655("zenbetra", "chud_seeds"),
            new class_1747(ModBlocks.CHUD_CROP, settings("chud_seeds")) {
                // A block item otherwise reports its block's translation key. This override gives
                // the seeds their own key.
                @Override
                public String method_7876() {
                    return "item.zenbetra.chud_seeds";
                }
            }
    );

    /**
     * Filled by the static block below, which runs right after this field initialises.
     */
    public static final Map<class_1767, class_1792> CHUD_HAIR = new EnumMap<>(class_1767.class);
    static {
        for (class_1767 c : class_1767.values()) {
            // Builds the id from the dye's name, giving one id per colour, e.g. "chud_hair_red".
            String id = "chud_hair_" + c.method_7792();
            // Every colour gets a plain item with default settings.
            class_1792 item = class_2378.method_10230(class_7923.field_41178, class_2960.method_60655("zenbetra", id), new class_1792(settings(id)));
            CHUD_HAIR.put(c, item);
        }
    }

    /**
     * Initialised after the hair loop, so the items register in that order: all hair items, then
     * all fedoras.
     */
    public static final Map<class_1767, class_1792> FEDORA = new EnumMap<>(class_1767.class);
    static {
        for (class_1767 c : class_1767.values()) {
            String id = "fedora_" + c.method_7792();
            // Each fedora is a helmet-slot armour item. Its durability is the helmet's base
            // durability times 5, which is 11 × 5 = 55 in vanilla.
            class_1792 item = class_2378.method_10230(class_7923.field_41178, class_2960.method_60655("zenbetra", id),
                    new class_1738(class_1740.field_7897, class_1738.class_8051.field_41934,
                            settings(id).method_7895(class_1738.class_8051.field_41934.method_56690(5))));
            FEDORA.put(c, item);
        }
    }
}
