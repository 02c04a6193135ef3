package net.minecraft;

/** Stand-in for Minecraft 1.21.1's client.render.RenderTickCounter: the frame's partial tick. */
@FunctionalInterface
public interface class_9779 {
    float method_60637(boolean ignoreFreeze); // getTickDelta
}
