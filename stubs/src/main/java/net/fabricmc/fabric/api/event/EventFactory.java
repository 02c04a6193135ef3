package net.fabricmc.fabric.api.event;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

/** Stand-in for Fabric API's event.EventFactory: array-backed events whose invoker calls every listener in order. */
public final class EventFactory {
    private EventFactory() {}

    public static <T> Event<T> createArrayBacked(Class<? super T> type, Function<T[], T> invokerFactory) {
        return new Event<T>() {
            private final List<T> listeners = new ArrayList<>();
            { update(); }

            @SuppressWarnings("unchecked")
            private void update() {
                invoker = invokerFactory.apply(listeners.toArray((T[]) Array.newInstance(type, 0)));
            }

            // Accepts a null listener and takes no lock, whereas Fabric API rejects null listeners
            // and registers under a lock.
            @Override public void register(T listener) { listeners.add(listener); update(); }
        };
    }
}
