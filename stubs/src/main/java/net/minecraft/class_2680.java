package net.minecraft;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for Minecraft 1.21.1's block.BlockState: a block with property values; states are interned per block. */
public class class_2680 {
    private final class_2248 block;
    final Map<class_2769<?>, Comparable<?>> values;

    class_2680(class_2248 block, Map<class_2769<?>, Comparable<?>> values) {
        this.block = block;
        this.values = values;
    }

    public class_2248 method_26204() { return block; }
    public boolean method_27852(class_2248 block) { return this.block == block; }
    public boolean method_26215() { return block == class_2246.field_10124; }
    /** isReplaceable: only air in the stand-in. */
    public boolean method_45474() { return method_26215(); }
    public class_2498 method_26231() { return block.settings.sounds; }
    public float method_26214(class_1922 world, class_2338 pos) { return block.settings.hardness; } // getHardness

    @SuppressWarnings("unchecked")
    public <T extends Comparable<T>> T method_11654(class_2769<T> property) {
        Comparable<?> v = values.get(property);
        if (v == null) throw new IllegalArgumentException("Cannot get property " + property + " as it does not exist in " + this);
        return (T) v;
    }

    /** with(property, value): the state of the same block with that value. */
    public <T extends Comparable<T>, V extends T> class_2680 method_11657(class_2769<T> property, V value) {
        if (!property.accepts(value)) throw new IllegalArgumentException("Cannot set property " + property + " to " + value);
        Map<class_2769<?>, Comparable<?>> next = new HashMap<>(values);
        next.put(property, value);
        return block.stateFor(next);
    }

    /** onStacksDropped: vanilla only drops experience for ores; nothing for the stand-in's blocks. */
    public void method_26180(class_3218 world, class_2338 pos, class_1799 tool, boolean dropExperience) {
    }

    public boolean method_26229() { return block.method_9542(this); }

    public void method_26199(class_3218 world, class_2338 pos, class_5819 random) { block.method_9514(this, world, pos, random); }

    @Override
    public String toString() { return block + (values.isEmpty() ? "" : values.toString()); }
}
