package net.minecraft;

import java.util.function.Consumer;

/** Stand-in for Minecraft 1.21.1's client.gui.widget.TextFieldWidget: editable text with a cursor, max length and change listener; types while focused. */
public class class_342 extends class_339 {
    private final class_327 textRenderer;
    private String text = "";
    private int maxLength = 32;
    private int cursor;
    private Consumer<String> changedListener;

    public class_342(class_327 textRenderer, int x, int y, int width, int height, class_2561 message) {
        super(x, y, width, height, message);
        this.textRenderer = textRenderer;
    }

    public String method_1882() { return text; } // getText

    public void method_1852(String text) { // setText
        this.text = text.length() > maxLength ? text.substring(0, maxLength) : text;
        method_1872(false);
        changed();
    }

    public void method_1880(int maxLength) { // setMaxLength
        this.maxLength = maxLength;
        if (text.length() > maxLength) {
            text = text.substring(0, maxLength);
            changed();
        }
    }

    public void method_1863(Consumer<String> listener) { changedListener = listener; } // setChangedListener

    public void method_1872(boolean shiftKeyPressed) { cursor = text.length(); } // setCursorToEnd

    public void method_1867(String s) { // write: inserts at the cursor within the max length
        int room = maxLength - text.length();
        if (room <= 0) return;
        String ins = s.length() > room ? s.substring(0, room) : s;
        text = text.substring(0, cursor) + ins + text.substring(cursor);
        cursor += ins.length();
        changed();
    }

    private void changed() { if (changedListener != null) changedListener.accept(text); }

    private boolean editing() { return field_22764 && method_25370(); }

    @Override
    public boolean method_25400(char chr, int modifiers) {
        if (!editing() || chr < ' ' || chr == 127) return false;
        method_1867(Character.toString(chr));
        return true;
    }

    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        if (!editing()) return false;
        // Only backspace, delete, the arrow keys, Home and End are handled here; Minecraft's field
        // also has selection, word jumps with Ctrl, and select all, copy, cut and paste.
        switch (keyCode) {
            case 259 -> { if (cursor > 0) { text = text.substring(0, cursor - 1) + text.substring(cursor); cursor--; changed(); } }
            case 261 -> { if (cursor < text.length()) { text = text.substring(0, cursor) + text.substring(cursor + 1); changed(); } }
            case 263 -> cursor = Math.max(0, cursor - 1);
            case 262 -> cursor = Math.min(text.length(), cursor + 1);
            case 268 -> cursor = 0;
            case 269 -> cursor = text.length();
            default -> { return false; }
        }
        return true;
    }

    /**
     * This stub draws only plain fills and the text; Minecraft's field also draws a blinking
     * cursor and the selection.
     */
    @Override
    protected void method_48579(class_332 context, int mouseX, int mouseY, float delta) {
        int x = method_46426(), y = method_46427();
        context.method_25294(x - 1, y - 1, x + field_22758 + 1, y + field_22759 + 1, method_25370() ? 0xFFFFFFFF : 0xFFA0A0A0);
        context.method_25294(x, y, x + field_22758, y + field_22759, 0xFF000000);
        context.method_51433(textRenderer, text, x + 4, y + (field_22759 - 8) / 2, 0xFFE0E0E0, true);
    }
}
