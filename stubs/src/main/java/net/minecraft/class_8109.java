package net.minecraft;

/** Stand-in for Minecraft 1.21.1's entity.damage.DamageSources: makes the damage sources of a world. */
public class class_8109 {
    private final class_1282 generic = new class_1282("generic", null, null);

    public class_1282 method_48829() { return generic; } // generic
    public class_1282 method_48830(class_1309 attacker) { return new class_1282("mob", attacker, attacker); } // mobAttack
}
