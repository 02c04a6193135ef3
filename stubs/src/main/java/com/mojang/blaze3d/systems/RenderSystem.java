package com.mojang.blaze3d.systems;

/** Stand-in for Minecraft 1.21.1's RenderSystem: only the blend state, kept as a flag. */
public final class RenderSystem {
    private static boolean blend;

    private RenderSystem() {}

    public static void enableBlend() { blend = true; }

    public static void disableBlend() { blend = false; }

    public static void defaultBlendFunc() {} // the stand-in has no blend function to set
}
