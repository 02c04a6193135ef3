package net.minecraft;

/** Stand-in for Minecraft 1.21.1's client.option.GameOptions: the jump and inventory keys and the hidden-HUD flag. */
public class class_315 {
    public final class_304 field_1903 = new class_304("key.jump", class_3675.class_307.field_1668, 32, "key.categories.movement");
    public final class_304 field_1822 = new class_304("key.inventory", class_3675.class_307.field_1668, 69, "key.categories.inventory"); // inventoryKey
    public boolean field_1842; // hudHidden
}
