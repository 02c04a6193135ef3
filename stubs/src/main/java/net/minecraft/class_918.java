package net.minecraft;

/** Stand-in for Minecraft 1.21.1's client.render.item.ItemRenderer: a plain version with only what the mod calls. */
public class class_918 {
}
