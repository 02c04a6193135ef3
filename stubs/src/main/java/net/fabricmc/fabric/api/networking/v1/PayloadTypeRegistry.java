package net.fabricmc.fabric.api.networking.v1;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

/** Stand-in for Fabric API's PayloadTypeRegistry: the packet codec of each payload id, one registry per direction. */
public final class PayloadTypeRegistry {
    private static final PayloadTypeRegistry C2S = new PayloadTypeRegistry("play C2S");
    private static final PayloadTypeRegistry S2C = new PayloadTypeRegistry("play S2C");

    private final String name;
    private final Map<class_8710.class_9154<?>, class_9139<? super class_9129, ?>> codecs = new LinkedHashMap<>();

    private PayloadTypeRegistry(String name) { this.name = name; }

    public static PayloadTypeRegistry playC2S() { return C2S; }

    public static PayloadTypeRegistry playS2C() { return S2C; }

    public <T extends class_8710> void register(class_8710.class_9154<T> id, class_9139<? super class_9129, T> codec) {
        if (codecs.putIfAbsent(id, codec) != null) throw new IllegalArgumentException("Packet type " + id + " is already registered in " + name);
    }

    /** The codec registered for id, or null. */
    @SuppressWarnings("unchecked")
    public <T extends class_8710> class_9139<? super class_9129, T> get(class_8710.class_9154<T> id) {
        return (class_9139<? super class_9129, T>) codecs.get(id);
    }

    /** What a send does on the wire: encodes with this direction's codec and returns the decoded copy; throws if unregistered. */
    @SuppressWarnings("unchecked")
    public <T extends class_8710> T transfer(T payload) {
        class_9139<class_9129, T> codec = (class_9139<class_9129, T>) codecs.get(payload.method_56479());
        if (codec == null) throw new IllegalArgumentException("Payload type " + payload.method_56479() + " is not registered for " + name);
        class_9129 buf = new class_9129();
        codec.method_10033(buf, payload);
        T copy = codec.method_10034(buf);
        if (buf.readableValues() != 0) throw new IllegalStateException("Payload " + payload.method_56479() + " left " + buf.readableValues() + " unread values");
        return copy;
    }
}
