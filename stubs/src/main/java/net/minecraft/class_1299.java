/*
 * Builder-made entity kinds with a factory, a size (0.6 by 1.8 unless set) and an id; without a
 * factory, create returns null.
 */
package net.minecraft;

/** Stand-in for Minecraft 1.21.1's entity.EntityType: a factory, spawn group, size and id for one kind of entity. */
public class class_1299<T extends class_1297> {
    public static final class_1299<class_1657> field_6097 = class_1300.<class_1657>method_5902(class_1311.field_17715).method_17687(0.6f, 1.8f).method_5905("minecraft:player"); // PLAYER
    public static final class_1299<class_1542> field_6052 = class_1300.<class_1542>method_5903((t, w) -> new class_1542(t, w), class_1311.field_17715).method_17687(0.25f, 0.25f).method_5905("minecraft:item"); // ITEM

    private final class_4049<T> factory;
    private final class_1311 spawnGroup;
    private final float width, height;
    private final String id;

    private class_1299(class_4049<T> factory, class_1311 spawnGroup, float width, float height, String id) {
        this.factory = factory; this.spawnGroup = spawnGroup; this.width = width; this.height = height; this.id = id;
    }

    public T method_5883(class_1937 world) { return factory == null ? null : factory.create(this, world); } // create
    /** spawn: creates the entity at the block's bottom centre and adds it to the world. */
    public T method_5899(class_3218 world, class_2338 pos) {
        T e = method_5883(world);
        if (e == null) return null;
        // Unlike Minecraft's spawn, no spawn reason is taken, and a mob gets neither its
        // initialize call nor head and body yaw before being added.
        e.method_5808(pos.method_10263() + 0.5, pos.method_10264(), pos.method_10260() + 0.5, world.method_8409().method_43057() * 360f, 0f);
        world.method_8649(e);
        return e;
    }
    public float method_17685() { return width; } // getWidth
    public float method_17686() { return height; } // getHeight
    public String method_5882() { return id == null ? "entity.unknown" : "entity." + id.replace(':', '.'); } // getTranslationKey
    @Override public String toString() { return "EntityType[" + id + "]"; }

    /** Stand-in for EntityType.EntityFactory. */
    @FunctionalInterface
    public interface class_4049<T extends class_1297> {
        T create(class_1299<T> type, class_1937 world);
    }

    /** Stand-in for EntityType.Builder. */
    public static class class_1300<T extends class_1297> {
        private final class_4049<T> factory;
        private final class_1311 spawnGroup;
        private float width = 0.6f, height = 1.8f;

        private class_1300(class_4049<T> factory, class_1311 spawnGroup) { this.factory = factory; this.spawnGroup = spawnGroup; }

        public static <T extends class_1297> class_1300<T> method_5903(class_4049<T> factory, class_1311 spawnGroup) { return new class_1300<>(factory, spawnGroup); } // create
        public static <T extends class_1297> class_1300<T> method_5902(class_1311 spawnGroup) { return new class_1300<>(null, spawnGroup); } // create (no factory)
        public class_1300<T> method_17687(float width, float height) { this.width = width; this.height = height; return this; } // dimensions
        public class_1299<T> method_5905(String id) { return new class_1299<>(factory, spawnGroup, width, height, id); } // build
    }
}
