package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for Minecraft 1.21.1's client.gui.screen.Screen: size, title, child widgets with focus, and input passed to children. */
public abstract class class_437 {
    protected final class_2561 field_22785; // title
    protected class_310 field_22787; // client
    public int field_22789, field_22790; // width, height
    protected class_327 field_22793; // textRenderer
    private final List<class_339> children = new ArrayList<>();
    private class_339 focused;
    private boolean dragging;

    protected class_437(class_2561 title) { field_22785 = title; }

    /** init(client, width, height): sets the size, rebuilds the widgets. */
    public final void method_25423(class_310 client, int width, int height) {
        field_22787 = client;
        field_22793 = client.field_1772;
        field_22789 = width;
        field_22790 = height;
        method_41843();
    }

    protected void method_25426() {} // init

    protected void method_41843() { // clearAndInit
        children.clear();
        method_25395(null);
        method_25426();
    }

    protected <T extends class_339> T method_37063(T widget) { children.add(widget); return widget; } // addDrawableChild


    public void method_25395(class_339 element) { // setFocused
        if (focused != null) focused.method_25365(false);
        focused = element;
        if (element != null) element.method_25365(true);
    }

    protected void method_48265(class_339 element) { method_25395(element); } // setInitialFocus

    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) { // render
        method_25420(context, mouseX, mouseY, delta);
        for (class_339 w : List.copyOf(children)) w.method_25394(context, mouseX, mouseY, delta);
    }

    public void method_25420(class_332 context, int mouseX, int mouseY, float delta) { // renderBackground: darkening
        // This stub draws a flat fill, while Minecraft blurs the view and draws a gradient, or the
        // menu panorama when no world is loaded.
        context.method_25294(0, 0, field_22789, field_22790, 0xC0101010);
    }

    public boolean method_25402(double mx, double my, int button) { // mouseClicked: first child that takes it gets focus
        for (class_339 w : List.copyOf(children)) {
            if (w.method_25402(mx, my, button)) {
                if (children.contains(w)) method_25395(w);
                if (button == 0) dragging = true;
                return true;
            }
        }
        return false;
    }

    public boolean method_25406(double mx, double my, int button) { // mouseReleased
        if (button == 0) dragging = false;
        return focused != null && focused.method_25406(mx, my, button);
    }

    public boolean method_25403(double mx, double my, int button, double dx, double dy) { // mouseDragged
        return focused != null && dragging && button == 0 && focused.method_25403(mx, my, button, dx, dy);
    }

    public boolean method_25401(double mx, double my, double h, double v) { // mouseScrolled: the child under the cursor
        for (class_339 w : List.copyOf(children)) if (w.method_25405(mx, my) && w.method_25401(mx, my, h, v)) return true;
        return false;
    }

    public boolean method_25404(int keyCode, int scanCode, int modifiers) { // keyPressed: Escape closes
        if (keyCode == 256 && method_25422()) {
            method_25419();
            return true;
        }
        // Keys go only to the focused widget; Minecraft's screen also moves focus with Tab and the
        // arrow keys.
        return focused != null && focused.method_25404(keyCode, scanCode, modifiers);
    }

    public boolean method_25400(char chr, int modifiers) { return focused != null && focused.method_25400(chr, modifiers); } // charTyped

    public static boolean method_25442() { // hasShiftDown
        return class_3675.method_15987(0, 340) || class_3675.method_15987(0, 344);
    }

    public boolean method_25421() { return true; } // shouldPause

    public boolean method_25422() { return true; } // shouldCloseOnEsc

    public void method_25419() { field_22787.method_1507(null); } // close

    public void method_25432() {} // removed
}
