package net.minecraft;

/** Stand-in for Minecraft 1.21.1's client.Keyboard: key and character events, to the open screen or else to the key bindings. */
public class class_309 {
    private final class_310 client;

    public class_309(class_310 client) { this.client = client; }

    /** onKey: action 1 press, 2 repeat, 0 release. */
    public void method_1466(long window, int key, int scancode, int action, int modifiers) {
        if (action != 0) class_3675.DOWN.add(key); else class_3675.DOWN.remove(key);
        class_3675.class_306 k = class_3675.method_15985(key, scancode);
        class_437 screen = client.field_1755;
        if (screen != null) {
            if (action != 0) screen.method_25404(key, scancode, modifiers);
            else class_304.method_1416(k, false);
            return;
        }
        class_304.method_1416(k, action != 0);
        if (action == 1) class_304.method_1420(k);
    }

    public void method_1457(long window, int codePoint, int modifiers) { // onChar
        if (client.field_1755 != null) client.field_1755.method_25400((char) codePoint, modifiers);
    }
}
