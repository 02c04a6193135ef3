package com.zenbetra.gui;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.minecraft.class_304;
import net.minecraft.class_3675;
import org.lwjgl.glfw.GLFW;

/**
 * Client-side key bindings for the Chud Menu.
 */
@Environment(EnvType.CLIENT)
public final class ChudMenuKeyBindings {

	/**
	 * Registration runs once, in the static initializer, with B as the default key under the mod's
	 * category.
	 */
	public static final class_304 OPEN_MENU = KeyBindingHelper.registerKeyBinding(
			new class_304("key.zenbetra.open_menu", class_3675.class_307.field_1668, GLFW.GLFW_KEY_B,
					"key.category.zenbetra")
	);

	private ChudMenuKeyBindings() {}

	/** No-op. Calling it loads this class, which registers the key binding. */
	public static void ensureRegistered() {
	}
}
