package net.minecraft;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for Minecraft 1.21.1's entity.data.DataTracker: an entity's tracked values, each with its default. */
public class class_2945 {
    private static final Map<Class<?>, Integer> LAST_IDS = new HashMap<>();
    private final Map<Integer, Object> values;

    private class_2945(Map<Integer, Object> values) { this.values = values; }

    /** registerData: ids continue from the superclass's last id, as in the game. */
    public static <T> class_2940<T> method_12791(Class<? extends class_1297> entityClass, class_2941<T> type) {
        int id;
        if (LAST_IDS.containsKey(entityClass)) {
            id = LAST_IDS.get(entityClass) + 1;
        } else {
            id = 0;
            for (Class<?> c = entityClass.getSuperclass(); c != null; c = c.getSuperclass()) {
                if (LAST_IDS.containsKey(c)) { id = LAST_IDS.get(c) + 1; break; }
            }
        }
        // Ids here have no upper bound, while the game's registerData throws once an id passes
        // 254.
        LAST_IDS.put(entityClass, id);
        return new class_2940<>(id, type);
    }

    @SuppressWarnings("unchecked")
    public <T> T method_12789(class_2940<T> key) { // get
        if (!values.containsKey(key.method_12713())) throw new IllegalArgumentException("Unregistered tracked data id " + key.method_12713());
        return (T) values.get(key.method_12713());
    }

    /**
     * Set here only stores the value; the game's tracker also marks it dirty and notifies the
     * entity when it changes.
     */
    public <T> void method_12778(class_2940<T> key, T value) { // set
        if (!values.containsKey(key.method_12713())) throw new IllegalArgumentException("Unregistered tracked data id " + key.method_12713());
        values.put(key.method_12713(), value);
    }


    /** Stand-in for DataTracker.Builder: collects each value's default. */
    public static class class_9222 {
        private final Map<Integer, Object> values = new HashMap<>();

        public class_9222(class_1297 entity) {}

        public <T> class_9222 method_56912(class_2940<T> key, T value) { // add
            if (values.containsKey(key.method_12713())) throw new IllegalArgumentException("Duplicate id value for " + key.method_12713());
            values.put(key.method_12713(), value);
            return this;
        }

        /**
         * Build here accepts gaps between ids, where the game's builder throws for any id left
         * without a default.
         */
        public class_2945 method_56914() { return new class_2945(values); } // build
    }
}
