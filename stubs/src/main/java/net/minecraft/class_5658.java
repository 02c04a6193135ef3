package net.minecraft;

/** Stand-in for Minecraft 1.21.1's loot.provider.number.LootNumberProvider: a number drawn from the loot random. */
public interface class_5658 {
    float method_365(class_5819 random);

    default int method_366(class_5819 random) { return Math.round(method_365(random)); }
}
