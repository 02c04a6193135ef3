package net.minecraft;

/** Stand-in for Minecraft 1.21.1's client.render.entity.model.ModelWithHead: a plain version with only what the mod calls. */
public interface class_3882 {
}
