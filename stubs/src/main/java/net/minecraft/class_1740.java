package net.minecraft;

/** Stand-in for Minecraft 1.21.1's item.ArmorMaterials: the armor materials as registry entries. */
public class class_1740 {
    public static final class_6880<class_1741> field_7897 = class_6880.method_40223(new class_1741("leather"));
}
