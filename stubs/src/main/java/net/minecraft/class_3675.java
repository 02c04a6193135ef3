package net.minecraft;

import java.util.HashSet;
import java.util.Objects;
import java.util.Set;

/** Stand-in for Minecraft 1.21.1's client.util.InputUtil: keys and which keyboard keys are held down. */
public class class_3675 {
    static final Set<Integer> DOWN = new HashSet<>(); // key codes held, kept by the keyboard handler

    public static boolean method_15987(long window, int code) { return DOWN.contains(code); } // isKeyPressed

    public static class_306 method_15985(int keyCode, int scanCode) { return class_307.field_1668.method_1447(keyCode); } // fromKeyCode

    /** Stand-in for InputUtil.Type. */
    public enum class_307 {
        field_1668; // KEYSYM

        public class_306 method_1447(int code) { return new class_306(this, code); } // createFromCode
    }

    /** Stand-in for InputUtil.Key: a key code of a type. */
    public static final class class_306 {
        private final class_307 type;
        private final int code;

        class_306(class_307 type, int code) { this.type = type; this.code = code; }

        @Override public boolean equals(Object o) { return o instanceof class_306 k && k.type == type && k.code == code; }

        @Override public int hashCode() { return Objects.hash(type, code); }
    }
}
