package net.minecraft;

/** Stand-in for Minecraft 1.21.1's particle.SimpleParticleType: a particle named by id. */
public class class_2400 implements class_2394 {
    private final String name;

    public class_2400(String name) { this.name = name; }

    @Override public String toString() { return name; }
}
