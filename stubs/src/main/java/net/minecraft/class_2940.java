package net.minecraft;

/** Stand-in for Minecraft 1.21.1's entity.data.TrackedData: a key into an entity's DataTracker. */
public final class class_2940<T> {
    private final int id;
    private final class_2941<T> type;

    public class_2940(int id, class_2941<T> type) { this.id = id; this.type = type; }

    public int method_12713() { return id; } // getId
}
