package net.fabricmc.fabric.impl.networking;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_8710;
import net.minecraft.server.MinecraftServer;

/** Stand-in for Fabric's networking internals: the one local connection (set by the launcher) and the global receivers per side. */
public final class LocalConnection {
    public static MinecraftServer server;
    public static class_3222 serverPlayer;
    public static class_310 client;

    /** Receivers by payload id: ServerPlayNetworking.PlayPayloadHandler / ClientPlayNetworking.PlayPayloadHandler. */
    public static final Map<class_8710.class_9154<?>, Object> SERVER_RECEIVERS = new HashMap<>();
    public static final Map<class_8710.class_9154<?>, Object> CLIENT_RECEIVERS = new HashMap<>();

    private LocalConnection() {}
}
