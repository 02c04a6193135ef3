package net.minecraft;

/** Stand-in for Minecraft 1.21.1's loot.provider.number.UniformLootNumberProvider: uniform in [min, max]. */
public record class_5662(float min, float max) implements class_5658 {
    public static class_5662 method_32462(float min, float max) { return new class_5662(min, max); }

    /**
     * Minecraft returns min whenever max is not above it; this stub interpolates anyway.
     */
    @Override public float method_365(class_5819 random) { return min + random.method_43057() * (max - min); }

    @Override
    public int method_366(class_5819 random) {
        int lo = Math.round(min), hi = Math.round(max);
        return lo >= hi ? lo : lo + random.method_43048(hi - lo + 1);
    }
}
