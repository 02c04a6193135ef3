package net.minecraft;

import java.util.AbstractList;
import java.util.Arrays;

/** Stand-in for Minecraft 1.21.1's util.collection.DefaultedList: a fixed-size list; clear() refills the default. */
public class class_2371<E> extends AbstractList<E> {
    private final Object[] elements;
    private final E initialElement;

    private class_2371(int size, E initialElement) {
        this.elements = new Object[size];
        this.initialElement = initialElement;
        Arrays.fill(elements, initialElement);
    }

    /**
     * A null default is accepted here; vanilla's ofSize rejects it.
     */
    public static <E> class_2371<E> method_10213(int size, E defaultValue) { return new class_2371<>(size, defaultValue); }

    @SuppressWarnings("unchecked")
    @Override public E get(int index) { return (E) elements[index]; }

    @Override
    public E set(int index, E element) {
        E old = get(index);
        elements[index] = java.util.Objects.requireNonNull(element);
        return old;
    }

    @Override public int size() { return elements.length; }

    @Override public void clear() { Arrays.fill(elements, initialElement); }
}
