package net.minecraft;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

/** Stand-in for Minecraft 1.21.1's nbt.NbtList: a list of tags that all have the same type. */
public class class_2499 extends AbstractList<class_2520> implements class_2520 {
    private final List<class_2520> values = new ArrayList<>();

    @Override public class_2520 get(int index) { return values.get(index); }

    @Override public int size() { return values.size(); }

    /**
     * With zero or one element no type check is made, so the only element can be replaced by a tag
     * of another type; Minecraft's NbtList throws for that case too.
     */
    @Override public class_2520 set(int index, class_2520 element) { if (size() > 1) checkType(element); return values.set(index, element); }

    @Override public void add(int index, class_2520 element) { checkType(element); values.add(index, element); }

    @Override public class_2520 remove(int index) { return values.remove(index); }

    private void checkType(class_2520 element) {
        if (!values.isEmpty() && element.method_10711() != method_10601()) {
            throw new UnsupportedOperationException("Trying to add tag of type " + element.method_10711() + " to list of " + method_10601());
        }
    }

    public byte method_10601() { return values.isEmpty() ? 0 : values.get(0).method_10711(); } // getHeldType

    public class_2487 method_10602(int index) { // getCompound
        return index >= 0 && index < size() && get(index) instanceof class_2487 c ? c : new class_2487();
    }

    public double method_10611(int index) { return index >= 0 && index < size() && get(index) instanceof class_2489 d ? d.method_10699().doubleValue() : 0.0; } // getDouble

    public float method_10604(int index) { return index >= 0 && index < size() && get(index) instanceof class_2494 f ? f.method_10699().floatValue() : 0.0f; } // getFloat

    public String method_10608(int index) { // getString
        if (index < 0 || index >= size()) return "";
        class_2520 e = get(index);
        return e.method_10711() == 8 ? e.method_10714() : e.toString();
    }

    @Override public byte method_10711() { return 9; }

    @Override public class_2499 method_10707() {
        class_2499 copy = new class_2499();
        for (class_2520 e : values) copy.add(e.method_10707());
        return copy;
    }

    @Override public String method_10714() { return toString(); }
}
