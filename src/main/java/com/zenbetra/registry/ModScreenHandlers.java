/*
 * Registers the two Chud GUI screen handler types when the class loads. ensureRegistered() exists
 * only to force that load. Each type stores a constructor reference used to build the handler when
 * a screen of that type opens.
 */
package com.zenbetra.registry;

import com.zenbetra.gui.ChudInventoryScreenHandler;
import com.zenbetra.gui.ChudMenuScreenHandler;

import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_3917;
import net.minecraft.class_7699;
import net.minecraft.class_7923;

/** GUI screen handlers. */
public final class ModScreenHandlers {
    private ModScreenHandlers() {
    }

    /**
     * The constructor reference is the factory the type calls with a sync id and player inventory.
     * The second argument is the feature set that gates the type.
     */
    public static final class_3917<ChudMenuScreenHandler> CHUD_MENU = class_2378.method_10230(
            class_7923.field_41187,
            class_2960.method_60655("zenbetra", "chud_menu"),
            new class_3917<>(ChudMenuScreenHandler::new, class_7699.method_45397()));

    /**
     * Registered the same way as CHUD_MENU, with its own id so both handler types can coexist.
     */
    public static final class_3917<ChudInventoryScreenHandler> CHUD_INVENTORY = class_2378.method_10230(
            class_7923.field_41187,
            class_2960.method_60655("zenbetra", "chud_inventory"),
            new class_3917<>(ChudInventoryScreenHandler::new, class_7699.method_45397()));

    /**
     * Any call here, even an empty one, initialises the static fields above.
     */
    public static void ensureRegistered() {
        // class load populates the registry
    }
}
