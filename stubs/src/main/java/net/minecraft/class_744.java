package net.minecraft;

/** Stand-in for Minecraft 1.21.1's client.input.Input: the player's movement input (-1..1). */
public class class_744 {
    public float field_3907; // movementSideways (+ is left)
    public float field_3905; // movementForward
}
