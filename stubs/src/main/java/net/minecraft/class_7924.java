/*
 * Declares only eight registry keys, all with vanilla ids, while the real RegistryKeys holds keys
 * for every game registry.
 */
package net.minecraft;

/** Stand-in for Minecraft 1.21.1's registry.RegistryKeys: keys of the registries. */
public class class_7924 {
    public static final class_5321<class_2378<class_1792>> field_41197 = class_5321.method_29180(class_2960.method_60655("minecraft", "item"));
    public static final class_5321<class_2378<class_2248>> field_41254 = class_5321.method_29180(class_2960.method_60655("minecraft", "block"));
    public static final class_5321<class_2378<class_1299<?>>> field_41266 = class_5321.method_29180(class_2960.method_60655("minecraft", "entity_type"));
    public static final class_5321<class_2378<class_1291>> field_41208 = class_5321.method_29180(class_2960.method_60655("minecraft", "mob_effect"));
    public static final class_5321<class_2378<class_2591<?>>> field_41255 = class_5321.method_29180(class_2960.method_60655("minecraft", "block_entity_type"));
    public static final class_5321<class_2378<class_3917<?>>> field_41207 = class_5321.method_29180(class_2960.method_60655("minecraft", "menu"));
    public static final class_5321<class_2378<class_1761>> field_44688 = class_5321.method_29180(class_2960.method_60655("minecraft", "creative_mode_tab"));
    public static final class_5321<class_2378<class_52>> field_50079 = class_5321.method_29180(class_2960.method_60655("minecraft", "loot_table"));
}
