package net.minecraft;

/** Stand-in for Minecraft 1.21.1's nbt.NbtList: a plain version with only what the mod calls. */
public class class_2499 extends java.util.AbstractList<class_2520> implements class_2520 {
}
