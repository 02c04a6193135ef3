package com.zenbetra.ability;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.minecraft.class_304;
import net.minecraft.class_3675;

import org.lwjgl.glfw.GLFW;

//both bindings are rebindable in Options -> Controls
@Environment(EnvType.CLIENT)
public final class HopefulKeyBindings {
    /**
     * Static initialisation registers the binding, so the class must load at client init before
     * any read; the default key is left Alt.
     */
    public static final class_304 DASH = KeyBindingHelper.registerKeyBinding(new class_304(
            "key.zenbetra.dash",
            class_3675.class_307.field_1668,
            GLFW.GLFW_KEY_LEFT_ALT,
            "key.category.zenbetra"
    ));

    /**
     * Checked as held, not as a press; hanging only lasts while V is down and the player is
     * against a wall.
     */
    public static final class_304 WALL_HANG = KeyBindingHelper.registerKeyBinding(new class_304(
            "key.zenbetra.wall_hang",
            class_3675.class_307.field_1668,
            GLFW.GLFW_KEY_V,
            "key.category.zenbetra"
    ));

    private HopefulKeyBindings() {
    }

    //called at client init so this class loads and the bindings get registered
    public static void ensureRegistered() {
    }
}
