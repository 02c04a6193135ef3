package net.minecraft;

/** Stand-in for Minecraft 1.21.1's nbt.NbtByte (also how booleans are stored). */
public class class_2481 extends class_2514 {
    private class_2481(byte value) { super(value); }

    public static class_2481 method_23233(byte value) { return new class_2481(value); } // of

    public static class_2481 method_23234(boolean value) { return new class_2481((byte) (value ? 1 : 0)); } // of(boolean)

    @Override public byte method_10711() { return 1; }

    @Override public String toString() { return value + "b"; }
}
