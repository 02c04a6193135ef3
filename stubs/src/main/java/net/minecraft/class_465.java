package net.minecraft;

import net.fabricmc.fabric.impl.networking.LocalConnection;

/** Stand-in for Minecraft 1.21.1's client.gui.screen.ingame.HandledScreen: a screen over a screen handler with its slots, title and panel position; slot clicks go to the client and server handlers. */
public abstract class class_465<T extends class_1703> extends class_437 {
    protected final T field_2797; // handler
    protected final class_2561 field_29347; // playerInventoryTitle
    protected int field_2792 = 176, field_2779 = 166; // backgroundWidth, backgroundHeight
    protected int field_25267 = 8, field_25268 = 8, field_25269 = 6; // playerInventoryTitleX, titleX, titleY
    protected int field_25270; // playerInventoryTitleY
    protected int field_2776, field_2800; // x, y

    public class_465(T handler, class_1661 inventory, class_2561 title) {
        super(title);
        field_2797 = handler;
        field_29347 = class_2561.method_43471("container.inventory");
        field_25270 = field_2779 - 94;
    }

    public T method_17577() { return field_2797; } // getScreenHandler

    @Override
    protected void method_25426() {
        field_2776 = (field_22789 - field_2792) / 2;
        field_2800 = (field_22790 - field_2779) / 2;
    }

    protected abstract void method_2389(class_332 context, float delta, int mouseX, int mouseY); // drawBackground

    protected void method_2388(class_332 context, int mouseX, int mouseY) { // drawForeground: title and inventory label
        context.method_51439(field_22793, field_22785, field_25268, field_25269, 0xFF404040, false);
        context.method_51439(field_22793, field_29347, field_25267, field_25270, 0xFF404040, false);
    }

    @Override
    public void method_25420(class_332 context, int mouseX, int mouseY, float delta) {
        super.method_25420(context, mouseX, mouseY, delta);
        method_2389(context, delta, mouseX, mouseY);
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        super.method_25394(context, mouseX, mouseY, delta);
        context.method_51448().method_22903();
        context.method_51448().method_46416(field_2776, field_2800, 0);
        for (class_1735 slot : field_2797.field_7761) {
            context.method_51427(slot.method_7677(), slot.field_7873, slot.field_7872);
            if (isOver(slot, mouseX, mouseY)) context.method_25294(slot.field_7873, slot.field_7872, slot.field_7873 + 16, slot.field_7872 + 16, 0x80FFFFFF);
        }
        // Unlike Minecraft, no tooltip is drawn for the hovered slot's item.
        method_2388(context, mouseX, mouseY);
        class_1799 cursor = field_2797.method_34255();
        if (!cursor.method_7960()) context.method_51427(cursor, mouseX - field_2776 - 8, mouseY - field_2800 - 8);
        context.method_51448().method_22909();
    }

    private boolean isOver(class_1735 slot, double mx, double my) {
        double x = mx - field_2776, y = my - field_2800;
        return x >= slot.field_7873 - 1 && x < slot.field_7873 + 17 && y >= slot.field_7872 - 1 && y < slot.field_7872 + 17;
    }

    @Override
    public boolean method_25402(double mx, double my, int button) {
        if (super.method_25402(mx, my, button)) return true;
        for (class_1735 slot : field_2797.field_7761) {
            if (isOver(slot, mx, my)) {
                // Only pickup and shift quick-move clicks are made here; Minecraft also handles
                // drag splitting, double-click gathering and middle clicks.
                method_2383(slot, slot.field_7874, button, method_25442() ? class_1713.field_7794 : class_1713.field_7790);
                return true;
            }
        }
        // Unlike Minecraft, a click outside every slot does not throw out the cursor stack.
        return false;
    }

    /** onMouseClick: the click runs on the client's handler and on the server player's matching handler. */
    protected void method_2383(class_1735 slot, int slotId, int button, class_1713 actionType) {
        field_2797.method_7593(slotId, button, actionType, field_22787.field_1724);
        class_3222 sp = LocalConnection.serverPlayer;
        if (sp != null && sp.field_7512 != null && sp.field_7512.field_7763 == field_2797.field_7763) {
            sp.field_7512.method_7593(slotId, button, actionType, sp);
        }
    }

    /** keyPressed: the focused child first; otherwise the inventory key closes the screen. */
    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        if (super.method_25404(keyCode, scanCode, modifiers)) return true;
        // Besides the inventory key, Minecraft also handles hotbar number keys and the drop key
        // over a slot, and this stub does not.
        if (!field_22787.field_1690.field_1822.method_1417(keyCode, scanCode)) return false;
        method_25419();
        return true;
    }

    /** close: the player closes the handler (client and server), then the screen goes. */
    @Override
    public void method_25419() {
        field_22787.field_1724.method_7346();
        super.method_25419();
    }

    @Override
    public void method_25432() {
        if (field_22787 != null && field_22787.field_1724 != null) field_2797.method_7595(field_22787.field_1724);
    }

    @Override public boolean method_25421() { return false; }
}
