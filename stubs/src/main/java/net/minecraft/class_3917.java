package net.minecraft;

/** Stand-in for Minecraft 1.21.1's screen.ScreenHandlerType: makes the client-side handler. */
public final class class_3917<T extends class_1703> {
    private final class_3918<T> factory;

    public class_3917(class_3918<T> factory, class_7701 features) {
        this.factory = factory;
    }

    /** create(syncId, playerInventory). */
    public T method_17434(int syncId, class_1661 playerInventory) { return factory.create(syncId, playerInventory); }

    /** Stand-in for ScreenHandlerType.Factory. */
    @FunctionalInterface
    public interface class_3918<T extends class_1703> {
        T create(int syncId, class_1661 playerInventory);
    }
}
