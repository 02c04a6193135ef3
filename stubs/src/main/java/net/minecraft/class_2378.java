package net.minecraft;

import java.util.*;

/** Stand-in for Minecraft 1.21.1's registry.Registry: ids to values in registration order, with tags. */
public interface class_2378<T> extends Iterable<T> {
    class_5321<? extends class_2378<T>> method_30517();
    class_2960 method_10221(T value);
    T method_10223(class_2960 id);
    Optional<T> method_17966(class_2960 id);
    Optional<class_6880.class_6883<T>> method_40264(class_5321<T> key);
    class_6880.class_6883<T> add(class_2960 id, T value);
    List<T> tagged(class_6862<T> tag);  // stand-in: the tag's members (tags are bound with bindTag)
    void bindTag(class_6862<T> tag, List<T> values);

    default boolean isIn(class_6862<T> tag, T value) { return tagged(tag).contains(value); }

    /** getRandomEntry of a tag. */
    default Optional<class_6880<T>> method_56159(class_6862<T> tag, class_5819 random) {
        List<T> list = tagged(tag);
        if (list.isEmpty()) return Optional.empty();
        T v = list.get(random.method_43048(list.size()));
        return method_40264(class_5321.method_29179(method_30517(), method_10221(v))).map(e -> e);
    }

    static <V, T extends V> T method_10230(class_2378<V> registry, class_2960 id, T value) {
        registry.add(id, value);
        return value;
    }

    static <V, T extends V> T method_39197(class_2378<V> registry, class_5321<V> key, T value) {
        registry.add(key.method_29177(), value);
        return value;
    }

    static <T> class_6880.class_6883<T> method_47985(class_2378<T> registry, class_2960 id, T value) {
        return registry.add(id, value);
    }

    static <T> class_2378<T> create(class_5321<? extends class_2378<T>> key) {
        return new Simple<>(key);
    }

    /** Plain map-backed registry. */
    final class Simple<T> implements class_2378<T> {
        private final class_5321<? extends class_2378<T>> key;
        private final Map<class_2960, class_6880.class_6883<T>> byId = new LinkedHashMap<>();
        private final Map<T, class_2960> ids = new IdentityHashMap<>();
        private final Map<class_6862<T>, List<T>> tags = new HashMap<>();

        Simple(class_5321<? extends class_2378<T>> key) { this.key = key; }

        @Override public class_5321<? extends class_2378<T>> method_30517() { return key; }
        @Override public class_2960 method_10221(T value) { return ids.get(value); }
        /**
         * An unknown id gives null for every registry here, while vanilla's defaulted registries,
         * such as blocks and items, return their default entry.
         */
        @Override public T method_10223(class_2960 id) { var e = byId.get(id); return e == null ? null : e.comp_349(); }
        @Override public Optional<T> method_17966(class_2960 id) { return Optional.ofNullable(method_10223(id)); }
        @Override public Optional<class_6880.class_6883<T>> method_40264(class_5321<T> k) { return Optional.ofNullable(byId.get(k.method_29177())); }
        @Override public List<T> tagged(class_6862<T> tag) { return tags.getOrDefault(tag, List.of()); }
        @Override public void bindTag(class_6862<T> tag, List<T> values) { tags.put(tag, List.copyOf(values)); }
        @Override public Iterator<T> iterator() { return byId.values().stream().map(class_6880::comp_349).iterator(); }

        /**
         * Registration never closes; vanilla freezes its registries after bootstrap and then
         * throws on add.
         */
        @Override
        public class_6880.class_6883<T> add(class_2960 id, T value) {
            if (byId.containsKey(id)) throw new IllegalStateException("Duplicate registration " + id + " in " + key.method_29177());
            var entry = new class_6880.class_6883<>(class_5321.method_29179(key, id), value);
            byId.put(id, entry);
            ids.put(value, id);
            return entry;
        }
    }
}
