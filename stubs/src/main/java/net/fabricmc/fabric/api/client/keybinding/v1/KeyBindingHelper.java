package net.fabricmc.fabric.api.client.keybinding.v1;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.class_304;

/** Stand-in for Fabric API's KeyBindingHelper: registers a mod key binding (once). */
public final class KeyBindingHelper {
    private static final List<class_304> MOD_KEYS = new ArrayList<>();

    private KeyBindingHelper() {}

    public static class_304 registerKeyBinding(class_304 binding) {
        // Only an equal binding is refused here. Fabric API also refuses a different binding whose
        // translation key matches one already registered.
        if (MOD_KEYS.contains(binding)) throw new IllegalArgumentException("Already registered: " + binding.method_1431());
        MOD_KEYS.add(binding);
        return binding;
    }
}
