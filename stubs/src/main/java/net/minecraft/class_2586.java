package net.minecraft;

/** Stand-in for Minecraft 1.21.1's block.entity.BlockEntity: type, position, cached state, world, removed flag. */
public abstract class class_2586 {
    private final class_2591<?> type;
    protected final class_2338 field_11867;
    private class_2680 cachedState;
    protected class_1937 field_11863;
    protected boolean field_11865;

    public class_2586(class_2591<?> type, class_2338 pos, class_2680 state) {
        this.type = type;
        this.field_11867 = pos.method_10062();
        this.cachedState = state;
    }

    public class_2591<?> method_11017() { return type; }
    public class_2338 method_11016() { return field_11867; }
    public class_2680 method_11010() { return cachedState; }
    public class_1937 method_10997() { return field_11863; }
    public void method_31662(class_1937 world) { this.field_11863 = world; }
    public boolean method_11015() { return field_11865; }
    public void method_11012() { field_11865 = true; }
    /**
     * Does nothing here; Minecraft's markDirty marks the chunk for saving when the world is set.
     */
    public void method_5431() { }
}
