package net.minecraft;

/** Stand-in for Minecraft 1.21.1's item.ArmorItem: an item worn in one armor slot. */
public class class_1738 extends class_1792 {
    private final class_6880<class_1741> material;
    private final class_8051 type;

    public class_1738(class_6880<class_1741> material, class_8051 type, class_1792.class_1793 settings) {
        super(settings);
        this.material = material;
        this.type = type;
    }

    /** Stand-in for ArmorItem.Type (only the helmet is used). */
    public enum class_8051 {
        field_41934(11);

        private final int baseDurability;

        class_8051(int baseDurability) { this.baseDurability = baseDurability; }

        /** getMaxDamage(multiplier). */
        public int method_56690(int multiplier) { return baseDurability * multiplier; }
    }
}
