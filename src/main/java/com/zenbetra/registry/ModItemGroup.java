/*
 * Builds the mod's creative tab when the class loads but only registers it when register() is
 * called. Its icon and entry lambdas read ModItems lazily, so ModItems loads when the tab is first
 * shown or filled rather than here.
 */
package com.zenbetra.registry;

import net.fabricmc.fabric.api.itemgroup.v1.FabricItemGroup;
import net.minecraft.class_1761;
import net.minecraft.class_1799;
import net.minecraft.class_2378;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

/** Creative inventory tab. */
public final class ModItemGroup {
    private ModItemGroup() {
    }

    /**
     * The key created here and the one used for registration in register() are the same object, so
     * lookups by key match the registered group.
     */
    public static final class_5321<class_1761> CHUD_WHISPERER_KEY = class_5321.method_29179(class_7924.field_44688, class_2960.method_60655("zenbetra", "chud_whisperer"));
    /**
     * The icon supplier runs on demand, so a fresh spawn-egg stack is built each time it is
     * called.
     */
    public static final class_1761 CHUD_WHISPERER = FabricItemGroup.builder()
            .method_47321(class_2561.method_43471("itemGroup.zenbetra"))
            .method_47320(() -> new class_1799(ModItems.CHUD_SPAWN_EGG))
            .method_47317((ctx, entries) -> {
                // Entries appear in the tab in exactly this call order.
                entries.method_45421(ModItems.CHUD_SPAWN_EGG);
                entries.method_45421(ModItems.CHUD_HEART);
                entries.method_45421(ModItems.CHUD_HEART_FRAGMENT);
                entries.method_45421(ModItems.EMPTY_SYRINGE);
                entries.method_45421(ModItems.HOPE_SYRINGE);
                entries.method_45421(ModItems.CHUD_SEEDS);
                // EnumMap iterates in enum ordinal order, so the hair items and then the fedoras
                // are listed in dye-colour order.
                ModItems.CHUD_HAIR.values().forEach(entries::method_45421);
                ModItems.FEDORA.values().forEach(entries::method_45421);
            })
            .method_47324();

    /**
     * Must be called once. Registering the same key twice would clash in the registry.
     */
    public static void register() {
        class_2378.method_39197(class_7923.field_44687, CHUD_WHISPERER_KEY, CHUD_WHISPERER);
    }
}
