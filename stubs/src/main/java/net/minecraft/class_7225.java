package net.minecraft;

/** Stand-in for Minecraft 1.21.1's registry.RegistryWrapper: a plain version with only what the mod calls. */
public interface class_7225<T> {
    /** Stand-in for RegistryWrapper.WrapperLookup. */
    public interface class_7874 {
    }
}
