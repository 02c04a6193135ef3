package net.minecraft;

/** Stand-in for Minecraft 1.21.1's item.ItemConvertible: something that names an item. */
public interface class_1935 {
    class_1792 method_8389();
}
