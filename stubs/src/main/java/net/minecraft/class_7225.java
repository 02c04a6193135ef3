package net.minecraft;

/** Stand-in for Minecraft 1.21.1's registry.RegistryWrapper. */
public interface class_7225<T> {
    /** Stand-in for RegistryWrapper.WrapperLookup: the stand-in's registries are static (class_7923), so nothing to look up. */
    interface class_7874 {
    }
}
