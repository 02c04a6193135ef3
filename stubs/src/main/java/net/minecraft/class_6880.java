package net.minecraft;

/** Stand-in for Minecraft 1.21.1's registry.entry.RegistryEntry: holds a value (comp_349). */
public interface class_6880<T> {
    T comp_349();

    static <T> class_6880<T> method_40223(T value) {
        return () -> value;
    }

    /** Stand-in for RegistryEntry.Reference: an entry with its registry key. */
    record class_6883<T>(class_5321<T> method_40237, T comp_349) implements class_6880<T> {
    }
}
