package net.minecraft;

/** Stand-in for Minecraft 1.21.1's state.property.Property: a named block-state property. */
public abstract class class_2769<T extends Comparable<T>> {
    private final String name;

    protected class_2769(String name) { this.name = name; }

    /** Whether the value is one this property can take. */
    abstract boolean accepts(T value);

    @Override public String toString() { return name; }
}
