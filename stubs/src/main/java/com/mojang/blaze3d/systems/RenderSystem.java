package com.mojang.blaze3d.systems;

/** Stand-in for Minecraft 1.21.1's RenderSystem. */
public final class RenderSystem {
}
