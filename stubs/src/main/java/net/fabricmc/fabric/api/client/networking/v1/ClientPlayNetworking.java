package net.fabricmc.fabric.api.client.networking.v1;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.fabricmc.fabric.impl.networking.LocalConnection;
import net.minecraft.class_310;
import net.minecraft.class_746;
import net.minecraft.class_8710;

/** Stand-in for Fabric API's ClientPlayNetworking: client receivers for S2C payloads, and sending C2S payloads to the local server. */
public final class ClientPlayNetworking {
    private ClientPlayNetworking() {}

    /** Needs the type registered for S2C first; returns false if a receiver already exists for that id. */
    public static <T extends class_8710> boolean registerGlobalReceiver(class_8710.class_9154<T> type, PlayPayloadHandler<T> handler) {
        if (PayloadTypeRegistry.playS2C().get(type) == null) {
            throw new IllegalArgumentException("Cannot register handler as no payload type has been registered with name \"" + type + "\" for play S2C");
        }
        return LocalConnection.CLIENT_RECEIVERS.putIfAbsent(type, handler) == null;
    }

    /** Encodes with the C2S codec (throws if unregistered) and hands the decoded copy to the server receiver with the server player. */
    @SuppressWarnings("unchecked")
    public static void send(class_8710 payload) {
        if (LocalConnection.server == null || LocalConnection.serverPlayer == null) {
            throw new IllegalStateException("Cannot send packets when not in game!");
        }
        class_8710 copy = PayloadTypeRegistry.playC2S().transfer(payload);
        Object handler = LocalConnection.SERVER_RECEIVERS.get(copy.method_56479());
        if (handler != null) {
            ((ServerPlayNetworking.PlayPayloadHandler<class_8710>) handler)
                    .receive(copy, new ServerPlayNetworking.Context(LocalConnection.server, LocalConnection.serverPlayer));
        }
    }

    @FunctionalInterface
    public interface PlayPayloadHandler<T extends class_8710> {
        void receive(T payload, Context context);
    }

    public record Context(class_310 client, class_746 player) {}
}
