package net.minecraft;

/** Stand-in for Minecraft 1.21.1's client.gui.widget.ClickableWidget: a widget with bounds, message, active/visible/focus state and mouse handling. */
public abstract class class_339 {
    private int x, y;
    protected int field_22758, field_22759; // width, height
    private class_2561 message;
    public boolean field_22763 = true; // active
    public boolean field_22764 = true; // visible
    protected boolean field_22762; // hovered (last render)
    private boolean focused;

    protected class_339(int x, int y, int width, int height, class_2561 message) {
        this.x = x; this.y = y; field_22758 = width; field_22759 = height; this.message = message;
    }

    public int method_46426() { return x; } // getX
    public int method_46427() { return y; } // getY
    public class_2561 method_25369() { return message; } // getMessage
    public boolean method_25370() { return focused; } // isFocused
    public void method_25365(boolean focused) { this.focused = focused; } // setFocused

    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) { // render
        if (!field_22764) return;
        field_22762 = mouseX >= x && mouseY >= y && mouseX < x + field_22758 && mouseY < y + field_22759;
        method_48579(context, mouseX, mouseY, delta);
    }

    protected abstract void method_48579(class_332 context, int mouseX, int mouseY, float delta); // renderWidget

    public boolean method_25405(double mx, double my) { // isMouseOver
        return field_22763 && field_22764 && mx >= x && my >= y && mx < x + field_22758 && my < y + field_22759;
    }

    public boolean method_25402(double mx, double my, int button) { // mouseClicked
        if (button != 0 || !method_25405(mx, my)) return false;
        // Unlike Minecraft's widget, this stub plays no click sound before running the click.
        method_25348(mx, my);
        return true;
    }

    public void method_25348(double mx, double my) {} // onClick

    public boolean method_25406(double mx, double my, int button) { return button == 0; } // mouseReleased

    public boolean method_25403(double mx, double my, int button, double dx, double dy) { return button == 0; } // mouseDragged

    public boolean method_25401(double mx, double my, double h, double v) { return false; } // mouseScrolled

    public boolean method_25404(int keyCode, int scanCode, int modifiers) { return false; } // keyPressed

    public boolean method_25400(char chr, int modifiers) { return false; } // charTyped
}
