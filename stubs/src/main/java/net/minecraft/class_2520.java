package net.minecraft;

/** Stand-in for Minecraft 1.21.1's nbt.NbtElement: a tag with a type id (1 byte, 3 int, 5 float, 6 double, 8 string, 9 list, 10 compound, 11 int array). */
public interface class_2520 {
    byte method_10711(); // getType

    class_2520 method_10707(); // copy

    String method_10714(); // asString
}
