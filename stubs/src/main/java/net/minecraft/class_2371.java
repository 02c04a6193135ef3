package net.minecraft;

/** Stand-in for Minecraft 1.21.1's util.collection.DefaultedList: a plain version with only what the mod calls. */
public class class_2371<E> extends java.util.AbstractList<E> {
}
