package net.minecraft;

import com.mojang.serialization.Codec;

import java.util.Optional;

/** Stand-in for Minecraft 1.21.1's network.codec.PacketCodecs: basic packet codecs over the value-queue buffer. */
public interface class_9135 {
    class_9139<class_9129, Boolean> field_48547 = class_9139.method_56437(class_9129::write, class_9129::read); // BOOL

    class_9139<class_9129, String> field_48554 = class_9139.method_56437((buf, s) -> { // STRING (at most 32767 chars)
        if (s.length() > 32767) throw new IllegalStateException("String too big (was " + s.length() + " characters, max 32767)");
        buf.write(s);
    }, class_9129::read);

    /** codec: the value goes through the DataFixerUpper codec into NBT (NbtOps) and back; failures throw. */
    static <T> class_9139<class_9129, T> method_56896(Codec<T> codec) {
        return class_9139.method_56437(
                (buf, value) -> buf.write(codec.encodeStart(class_2509.field_11560, value)
                        .getOrThrow(msg -> new IllegalStateException("Failed to encode: " + msg + " " + value))),
                buf -> codec.parse(class_2509.field_11560, buf.<class_2520>read())
                        .getOrThrow(msg -> new IllegalStateException("Failed to decode: " + msg)));
    }

    /** optional: a presence flag, then the value if present. */
    static <B extends class_9129, V> class_9139<B, Optional<V>> method_56382(class_9139<? super B, V> codec) {
        return class_9139.method_56437((buf, value) -> {
            buf.write(value.isPresent());
            value.ifPresent(v -> codec.method_10033(buf, v));
        }, buf -> buf.<Boolean>read() ? Optional.of(codec.method_10034(buf)) : Optional.empty());
    }
}
