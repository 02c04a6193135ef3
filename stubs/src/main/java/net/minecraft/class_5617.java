package net.minecraft;

/** Stand-in for Minecraft 1.21.1's client.render.entity.EntityRendererFactory: a plain version with only what the mod calls. */
public class class_5617 {
    /** Stand-in for .Context. */
    public static class class_5618 {
    }
}
