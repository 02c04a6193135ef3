package net.minecraft;

/** Stand-in for Minecraft 1.21.1's client.gui.widget.ButtonWidget: runs its press action when clicked (or Enter/Space while focused) and active. */
public class class_4185 extends class_339 {
    private static final class_2960 TEXTURE = class_2960.method_60656("widget/button");
    private static final class_2960 DISABLED = class_2960.method_60656("widget/button_disabled");
    private static final class_2960 HIGHLIGHTED = class_2960.method_60656("widget/button_highlighted");
    protected final class_4241 field_22767; // onPress

    protected class_4185(int x, int y, int w, int h, class_2561 message, class_4241 onPress) {
        super(x, y, w, h, message);
        field_22767 = onPress;
    }

    public static class_7840 method_46430(class_2561 message, class_4241 onPress) { return new class_7840(message, onPress); } // builder

    public void method_25306() { field_22767.onPress(this); } // onPress

    @Override public void method_25348(double mx, double my) { method_25306(); }

    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        if (!field_22763 || !field_22764 || !method_25370() || keyCode != 257 && keyCode != 32 && keyCode != 335) return false;
        // Unlike Minecraft, no click sound plays before the press action.
        method_25306();
        return true;
    }

    @Override
    protected void method_48579(class_332 context, int mouseX, int mouseY, float delta) {
        int x = method_46426(), y = method_46427();
        context.method_52706(!field_22763 ? DISABLED : field_22762 || method_25370() ? HIGHLIGHTED : TEXTURE, x, y, field_22758, field_22759);
        // The message is drawn centred once; Minecraft scrolls text that is wider than the button.
        context.method_27534(class_310.method_1551().field_1772, method_25369(), x + field_22758 / 2, y + (field_22759 - 8) / 2,
                field_22763 ? 0xFFFFFFFF : 0xFFA0A0A0);
    }

    /** Stand-in for ButtonWidget.PressAction. */
    @FunctionalInterface
    public interface class_4241 {
        void onPress(class_4185 button);
    }

    /** Stand-in for ButtonWidget.Builder. */
    public static class class_7840 {
        private final class_2561 message;
        private final class_4241 onPress;
        private int x, y, width = 150, height = 20;

        class_7840(class_2561 message, class_4241 onPress) { this.message = message; this.onPress = onPress; }

        public class_7840 method_46434(int x, int y, int width, int height) { // dimensions
            this.x = x; this.y = y; this.width = width; this.height = height;
            return this;
        }

        public class_4185 method_46431() { return new class_4185(x, y, width, height, message, onPress); } // build
    }
}
