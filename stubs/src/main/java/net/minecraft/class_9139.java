/*
 * Gives only ofStatic, unit and the one- and two-field tuple factories, while the real PacketCodec
 * also offers mapping methods and tuples of more fields.
 */
package net.minecraft;

import java.util.function.BiConsumer;
import java.util.function.BiFunction;
import java.util.function.Function;

/** Stand-in for Minecraft 1.21.1's network.codec.PacketCodec: writes a value into a buffer and reads it back. */
public interface class_9139<B, V> {
    V method_10034(B buf); // decode

    void method_10033(B buf, V value); // encode

    static <B, V> class_9139<B, V> method_56437(BiConsumer<B, V> encoder, Function<B, V> decoder) { // ofStatic
        return new class_9139<>() {
            public V method_10034(B buf) { return decoder.apply(buf); }
            public void method_10033(B buf, V value) { encoder.accept(buf, value); }
        };
    }

    /** unit: writes nothing and always decodes to the given value. */
    static <B, V> class_9139<B, V> method_56431(V value) {
        return method_56437((buf, v) -> {
            if (!v.equals(value)) throw new IllegalStateException("Can't encode '" + v + "', expected '" + value + "'");
        }, buf -> value);
    }

    static <B, C, T1> class_9139<B, C> method_56434(class_9139<? super B, T1> codec1, Function<C, T1> from1, Function<T1, C> to) { // tuple
        return method_56437((buf, c) -> codec1.method_10033(buf, from1.apply(c)), buf -> to.apply(codec1.method_10034(buf)));
    }

    static <B, C, T1, T2> class_9139<B, C> method_56435(class_9139<? super B, T1> codec1, Function<C, T1> from1, // tuple
            class_9139<? super B, T2> codec2, Function<C, T2> from2, BiFunction<T1, T2, C> to) {
        return method_56437((buf, c) -> {
            codec1.method_10033(buf, from1.apply(c));
            codec2.method_10033(buf, from2.apply(c));
        }, buf -> {
            T1 t1 = codec1.method_10034(buf);
            return to.apply(t1, codec2.method_10034(buf));
        });
    }
}
