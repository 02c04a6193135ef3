package net.minecraft;

import java.util.ArrayDeque;
import java.util.NoSuchElementException;

/** Stand-in for Minecraft 1.21.1's network.RegistryByteBuf: a plain queue of the values written into it, read back in order. */
public class class_9129 {
    private final ArrayDeque<Object> values = new ArrayDeque<>();

    public void write(Object value) { values.addLast(value); }

    @SuppressWarnings("unchecked")
    public <T> T read() {
        if (values.isEmpty()) throw new NoSuchElementException("Nothing left to read in buffer");
        return (T) values.removeFirst();
    }

    public int readableValues() { return values.size(); }
}
