package net.minecraft;

/** Stand-in for Minecraft 1.21.1's item.AxeItem: a damageable tool (chops logs faster in the mod's tasks). */
public class class_1743 extends class_1792 {
    public class_1743(class_1792.class_1793 settings) {
        super(settings);
    }
}
