package net.minecraft;

/** Stand-in for Minecraft 1.21.1's client.render.entity.model.EntityModelLayer: a plain version with only what the mod calls. */
public final class class_5601 {
}
