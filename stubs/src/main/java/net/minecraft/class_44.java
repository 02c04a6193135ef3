package net.minecraft;

/** Stand-in for Minecraft 1.21.1's loot.provider.number.ConstantLootNumberProvider. */
public record class_44(float value) implements class_5658 {
    public static class_44 method_32448(float value) { return new class_44(value); }

    @Override public float method_365(class_5819 random) { return value; }
}
