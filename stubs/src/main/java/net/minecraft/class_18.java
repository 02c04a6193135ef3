package net.minecraft;

import java.util.function.BiFunction;
import java.util.function.Supplier;

/** Stand-in for Minecraft 1.21.1's world.PersistentState: saved data with a dirty flag. */
public abstract class class_18 {
    private boolean dirty;

    public abstract class_2487 method_75(class_2487 nbt, class_7225.class_7874 registries); // writeNbt
    public void method_80() { dirty = true; } // markDirty
    public void method_78(boolean dirty) { this.dirty = dirty; } // setDirty
    public boolean method_79() { return dirty; } // isDirty

    /** Stand-in for PersistentState.Type: how to make a new state and how to read a saved one. */
    public record class_8645<T extends class_18>(Supplier<T> constructor, BiFunction<class_2487, class_7225.class_7874, T> deserializer, class_4284 type) {
    }
}
