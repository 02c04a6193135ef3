package net.minecraft;

/** Stand-in for Minecraft 1.21.1's item.SwordItem: a damageable weapon. */
public class class_1829 extends class_1792 {
    public class_1829(class_1792.class_1793 settings) {
        super(settings);
    }
}
