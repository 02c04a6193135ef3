package net.minecraft;

/** Stand-in for Minecraft 1.21.1's item.ArmorMaterial: only the material's name is kept. */
public record class_1741(String name) {
}
