package net.minecraft;

import org.joml.Vector3f;

/** Stand-in for Minecraft 1.21.1's particle.DustParticleEffect: a coloured dust particle. */
public class class_2390 implements class_2394 {
    private final Vector3f color;
    private final float scale;

    public class_2390(Vector3f color, float scale) { this.color = color; this.scale = scale; }

}
