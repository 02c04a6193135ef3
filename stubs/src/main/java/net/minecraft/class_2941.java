package net.minecraft;

/** Stand-in for Minecraft 1.21.1's entity.data.TrackedDataHandler: names a tracked value's type. */
public final class class_2941<T> {
    private final String name;

    class_2941(String name) { this.name = name; }

    @Override public String toString() { return name; }
}
