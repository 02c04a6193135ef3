package net.minecraft;

/** Stand-in for Minecraft 1.21.1's state.property.IntProperty: an int in [min, max]. */
public final class class_2758 extends class_2769<Integer> {
    private final int min;
    private final int max;

    private class_2758(String name, int min, int max) {
        super(name);
        this.min = min;
        this.max = max;
    }

    /**
     * No range check here; Minecraft throws for a negative min or a max not above min.
     */
    public static class_2758 method_11867(String name, int min, int max) { return new class_2758(name, min, max); }

    @Override boolean accepts(Integer value) { return value >= min && value <= max; }
}
