package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Stand-in for Minecraft 1.21.1's client.option.KeyBinding: held state plus a count of queued presses consumed one at a time. */
public class class_304 {
    private static final Map<class_3675.class_306, List<class_304>> KEY_TO_BINDINGS = new HashMap<>();
    private final String translationKey;
    private final class_3675.class_306 boundKey;
    private boolean pressed;
    private int timesPressed;

    public class_304(String translationKey, class_3675.class_307 type, int code, String category) {
        this.translationKey = translationKey;
        this.boundKey = type.method_1447(code);
        KEY_TO_BINDINGS.computeIfAbsent(boundKey, k -> new ArrayList<>()).add(this);
    }

    /** onKeyPressed: queues one press on every binding of the key. */
    public static void method_1420(class_3675.class_306 key) {
        for (class_304 b : KEY_TO_BINDINGS.getOrDefault(key, List.of())) b.timesPressed++;
    }

    /** setKeyPressed: the held state of every binding of the key. */
    public static void method_1416(class_3675.class_306 key, boolean pressed) {
        for (class_304 b : KEY_TO_BINDINGS.getOrDefault(key, List.of())) b.method_23481(pressed);
    }

    public boolean method_1436() { // wasPressed
        if (timesPressed == 0) return false;
        timesPressed--;
        return true;
    }

    public boolean method_1434() { return pressed; } // isPressed

    public void method_23481(boolean pressed) { this.pressed = pressed; } // setPressed

    public String method_1431() { return translationKey; } // getTranslationKey

    public boolean method_1417(int keyCode, int scanCode) { return boundKey.equals(class_3675.method_15985(keyCode, scanCode)); } // matchesKey
}
