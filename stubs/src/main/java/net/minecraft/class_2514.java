package net.minecraft;

/** Stand-in for Minecraft 1.21.1's nbt.AbstractNbtNumber: a numeric tag (immutable). */
public abstract class class_2514 implements class_2520 {
    protected final Number value;

    protected class_2514(Number value) { this.value = value; }

    public Number method_10699() { return value; } // numberValue

    @Override public class_2520 method_10707() { return this; }

    /**
     * Gives the bare number here, such as 1.0, unlike Minecraft, whose asString writes SNBT with
     * the type suffix, such as 1.0d.
     */
    @Override public String method_10714() { return value.toString(); }

    @Override public boolean equals(Object o) { return o != null && o.getClass() == getClass() && value.equals(((class_2514) o).value); }

    @Override public int hashCode() { return value.hashCode(); }

    @Override public String toString() { return method_10714(); }
}
