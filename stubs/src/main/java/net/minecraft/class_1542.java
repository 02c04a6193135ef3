package net.minecraft;

/** Stand-in for Minecraft 1.21.1's entity.ItemEntity: an item stack lying in the world. */
public class class_1542 extends class_1297 {
    private class_1799 stack = class_1799.field_8037;
    private int pickupDelay;
    private class_1297 thrower;

    public class_1542(class_1299<? extends class_1542> type, class_1937 world) { super(type, world); }

    public class_1542(class_1937 world, double x, double y, double z, class_1799 stack) {
        this(class_1299.field_6052, world);
        method_5814(x, y, z);
        this.stack = stack;
    }

    public class_1799 method_6983() { return stack; } // getStack
    public void method_6981(class_1297 thrower) { this.thrower = thrower; } // setThrower
    public class_1297 method_24921() { return thrower; } // getOwner
    public void method_6988() { pickupDelay = 10; } // setToDefaultPickupDelay
    public void method_6982(int delay) { pickupDelay = delay; } // setPickupDelay
    public boolean method_6977() { return pickupDelay > 0; } // cannotPickup

    @Override public void method_5773() {
        super.method_5773();
        if (pickupDelay > 0) pickupDelay--;
        if (stack.method_7960()) method_31472();
    }

    @Override protected void method_5693(class_2945.class_9222 builder) {}
    /**
     * Only the stack is saved; the game also saves age, pickup delay and thrower, and despawns
     * items by age, which this stub never does.
     */
    @Override protected void method_5652(class_2487 nbt) { if (!stack.method_7960()) nbt.method_10566("Item", stack.method_57358(method_56673())); }
    @Override protected void method_5749(class_2487 nbt) { stack = class_1799.method_57359(method_56673(), nbt.method_10562("Item")); }
}
