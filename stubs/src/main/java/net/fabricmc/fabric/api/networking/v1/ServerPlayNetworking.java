package net.fabricmc.fabric.api.networking.v1;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.impl.networking.LocalConnection;
import net.minecraft.class_3222;
import net.minecraft.class_8710;
import net.minecraft.server.MinecraftServer;

/** Stand-in for Fabric API's ServerPlayNetworking: server receivers for C2S payloads, and sending S2C payloads to the local client. */
public final class ServerPlayNetworking {
    private ServerPlayNetworking() {}

    /** Needs the type registered for C2S first; returns false if a receiver already exists for that id. */
    public static <T extends class_8710> boolean registerGlobalReceiver(class_8710.class_9154<T> type, PlayPayloadHandler<T> handler) {
        if (PayloadTypeRegistry.playC2S().get(type) == null) {
            throw new IllegalArgumentException("Cannot register handler as no payload type has been registered with name \"" + type + "\" for play C2S");
        }
        return LocalConnection.SERVER_RECEIVERS.putIfAbsent(type, handler) == null;
    }

    /** Encodes with the S2C codec (throws if unregistered) and hands the decoded copy to the client receiver, if that player is the connected one. */
    @SuppressWarnings("unchecked")
    public static void send(class_3222 player, class_8710 payload) {
        class_8710 copy = PayloadTypeRegistry.playS2C().transfer(payload);
        if (player != LocalConnection.serverPlayer || LocalConnection.client == null) return;
        Object handler = LocalConnection.CLIENT_RECEIVERS.get(copy.method_56479());
        if (handler != null) {
            ((ClientPlayNetworking.PlayPayloadHandler<class_8710>) handler)
                    .receive(copy, new ClientPlayNetworking.Context(LocalConnection.client, LocalConnection.client.field_1724));
        }
    }

    @FunctionalInterface
    public interface PlayPayloadHandler<T extends class_8710> {
        void receive(T payload, Context context);
    }

    public record Context(MinecraftServer server, class_3222 player) {}
}
