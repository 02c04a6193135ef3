package net.minecraft;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for Minecraft 1.21.1's client.gui.screen.ingame.HandledScreens: the screen provider per handler type; opening makes the client handler and screen. */
public class class_3929 {
    private static final Map<class_3917<?>, class_3930<?, ?>> PROVIDERS = new HashMap<>();

    public static <M extends class_1703, U extends class_437> void method_17542(class_3917<? extends M> type, class_3930<M, U> provider) { // register
        if (PROVIDERS.putIfAbsent(type, provider) != null) throw new IllegalStateException("Duplicate screen for " + type);
    }

    /** open: the type's factory makes the client handler with the client player's inventory; it becomes the player's current handler and its screen is shown. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static <T extends class_1703> void method_17541(class_3917<T> type, class_310 client, int id, class_2561 title) {
        class_3930 provider = PROVIDERS.get(type);
        if (provider == null) throw new IllegalStateException("No screen registered for " + type);
        class_746 player = client.field_1724;
        T handler = type.method_17434(id, player.method_31548());
        class_437 screen = provider.create(handler, player.method_31548(), title);
        player.field_7512 = handler;
        client.method_1507(screen);
    }

    /** Stand-in for HandledScreens.Provider. */
    @FunctionalInterface
    public interface class_3930<T extends class_1703, U extends class_437> {
        U create(T handler, class_1661 playerInventory, class_2561 title);
    }
}
