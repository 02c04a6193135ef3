package net.minecraft;

/** Stand-in for Minecraft 1.21.1's particle.ParticleTypes: the particles the mod spawns. */
public final class class_2398 {
    private class_2398() {}

    public static final class_2400 field_11204 = new class_2400("cloud");
    public static final class_2400 field_11205 = new class_2400("crit");
    public static final class_2400 field_11211 = new class_2400("happy_villager");
    public static final class_2400 field_47494 = new class_2400("gust");
}
