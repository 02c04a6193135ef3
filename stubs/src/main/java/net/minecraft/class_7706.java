package net.minecraft;

/** Stand-in for Minecraft 1.21.1's item.ItemGroups: the creative inventory's tab contents, rebuilt when it opens. */
public final class class_7706 {
    private class_7706() {}

    /** updateDisplayContext: as the creative inventory screen does on opening, every registered tab collects its entries. */
    public static boolean method_47330(class_7701 enabledFeatures, boolean operatorEnabled, class_7225.class_7874 registries) {
        class_1761.class_8128 context = new class_1761.class_8128(enabledFeatures, operatorEnabled, registries);
        for (class_1761 group : class_7923.field_44687) group.method_47306(context);
        return true;
    }
}
