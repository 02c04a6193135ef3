package net.minecraft;

/** Stand-in for Minecraft 1.21.1's entity.EquipmentSlot: hands and armor slots (armor index 0 = feet). */
public enum class_1304 {
    field_6173(-1), // MAINHAND
    field_6171(-1), // OFFHAND
    field_6169(3);  // HEAD
    final int armorIndex;

    class_1304(int armorIndex) { this.armorIndex = armorIndex; }
}
