package net.fabricmc.api;

/** Stand-in for Fabric Loader's ModInitializer: the common entrypoint. */
@FunctionalInterface
public interface ModInitializer {
    void onInitialize();
}
