package net.minecraft;

/** Stand-in for Minecraft 1.21.1's registry.Registries: the static registries. */
public class class_7923 {
    public static final class_2378<class_1291> field_41174 = class_2378.create(class_7924.field_41208);
    public static final class_2378<class_2248> field_41175 = class_2378.create(class_7924.field_41254);
    public static final class_2378<class_1299<?>> field_41177 = class_2378.create(class_7924.field_41266);
    public static final class_2378<class_1792> field_41178 = class_2378.create(class_7924.field_41197);
    public static final class_2378<class_2591<?>> field_41181 = class_2378.create(class_7924.field_41255);
    public static final class_2378<class_3917<?>> field_41187 = class_2378.create(class_7924.field_41207);
    public static final class_2378<class_1761> field_44687 = class_2378.create(class_7924.field_44688);

    static {
        // Vanilla content registers when the registries load, before any mod code.
        try {
            Class.forName("net.minecraft.class_2246");  // which loads class_1802 in turn
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        class_2378.method_10230(field_41177, class_2960.method_60656("item"), class_1299.field_6052);
    }
}
