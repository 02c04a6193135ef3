package net.minecraft;

/** Stand-in for Minecraft 1.21.1's entity.damage.DamageSource: a damage type name with its source and attacker. */
public class class_1282 {
    private final String name;
    private final class_1297 source, attacker;

    public class_1282(String name, class_1297 source, class_1297 attacker) { this.name = name; this.source = source; this.attacker = attacker; }

    public class_1297 method_5529() { return attacker; } // getAttacker
}
