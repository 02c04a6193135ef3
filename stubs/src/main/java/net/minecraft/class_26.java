package net.minecraft;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for Minecraft 1.21.1's world.PersistentStateManager: one state per id; dirty states are saved as NBT into the save. */
public class class_26 {
    private final Map<String, class_18> loaded = new HashMap<>();
    private final Map<String, class_2487> storage;
    private final class_7225.class_7874 registries;

    public class_26(Map<String, class_2487> storage, class_7225.class_7874 registries) { this.storage = storage; this.registries = registries; }

    @SuppressWarnings("unchecked")
    public <T extends class_18> T method_17924(class_18.class_8645<T> type, String id) { // getOrCreate
        T state = method_20786(type, id);
        if (state == null) {
            state = type.constructor().get();
            loaded.put(id, state);
        }
        return state;
    }

    @SuppressWarnings("unchecked")
    public <T extends class_18> T method_20786(class_18.class_8645<T> type, String id) { // get: loaded, or read from the save
        class_18 state = loaded.get(id);
        if (state == null && storage.containsKey(id)) {
            state = type.deserializer().apply(storage.get(id).method_10562("data"), registries);
            loaded.put(id, state);
        }
        return (T) state;
    }


    /**
     * Writes into the map given to the constructor, with no DataVersion tag, and get reads it back
     * with no data fixing; Minecraft uses one file per id.
     */
    public void method_125() { // save
        loaded.forEach((id, state) -> {
            if (!state.method_79()) return;
            class_2487 nbt = new class_2487();
            nbt.method_10566("data", state.method_75(new class_2487(), registries));
            storage.put(id, nbt);
            state.method_78(false);
        });
    }
}
