package net.minecraft;

/** Stand-in for Minecraft 1.21.1's client.Mouse: cursor position in window pixels; button, move and wheel events go to the open screen in scaled GUI coordinates, else a right click uses the targeted block or the held item. */
public class class_312 {
    private final class_310 client;
    private double x, y;
    private int activeButton = -1;

    public class_312(class_310 client) { this.client = client; }

    public double method_1603() { return x; } // getX
    public double method_1604() { return y; } // getY

    private double sx(double v) { return v * client.method_22683().method_4486() / client.method_22683().method_4480(); }
    private double sy(double v) { return v * client.method_22683().method_4502() / client.method_22683().method_4507(); }

    /** onMouseButton: action 1 press, 0 release. */
    public void method_1601(long window, int button, int action, int mods) {
        class_437 screen = client.field_1755;
        if (action == 1) activeButton = button;
        else if (activeButton == button) activeButton = -1;
        if (screen != null) {
            if (action == 1) screen.method_25402(sx(x), sy(y), button);
            else screen.method_25406(sx(x), sy(y), button);
        } else if (action == 1 && button == 1) { // doItemUse: the targeted block, then (if that passes) the held item
            class_1269 r = client.field_1765 instanceof class_3965 hit && hit.method_17783() == class_239.class_240.field_1332
                    ? client.field_1761.method_2896(client.field_1724, class_1268.field_5808, hit) : class_1269.field_5811;
            if (r == class_1269.field_5811) client.field_1761.method_2919(client.field_1724, class_1268.field_5808);
        }
    }

    /** onCursorPos: moving with a button held drags on the open screen. */
    public void method_1600(long window, double nx, double ny) {
        double dx = sx(nx) - sx(x), dy = sy(ny) - sy(y);
        x = nx;
        y = ny;
        if (client.field_1755 != null && activeButton != -1) client.field_1755.method_25403(sx(x), sy(y), activeButton, dx, dy);
    }

    /** onMouseScroll. */
    public void method_1598(long window, double horizontal, double vertical) {
        if (client.field_1755 != null) client.field_1755.method_25401(sx(x), sy(y), horizontal, vertical);
    }
}
