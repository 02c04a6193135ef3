/*
 * DataFixerUpper offers group with every field count from 1 to 16; this stub has only 1 to 6 and
 * 11.
 */
package com.mojang.serialization.codecs;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;
import com.mojang.serialization.MapCodec;

import java.util.List;
import java.util.Map;
import java.util.function.BiFunction;
import java.util.function.Function;

/**
 * Stand-in for DataFixerUpper's RecordCodecBuilder: one field (a getter plus its map codec), or, after
 * {@code group(...).apply(instance, ctor)}, a whole record whose fields are decoded in order and passed to ctor.
 */
public final class RecordCodecBuilder<O, F> {
    private final Function<O, F> getter;
    private final MapCodec<F> codec;

    private RecordCodecBuilder(Function<O, F> getter, MapCodec<F> codec) { this.getter = getter; this.codec = codec; }

    public static <O, F> RecordCodecBuilder<O, F> of(Function<O, F> getter, MapCodec<F> codec) { return new RecordCodecBuilder<>(getter, codec); }

    public static <O> Codec<O> create(Function<Instance<O>, RecordCodecBuilder<O, O>> builder) { return mapCodec(builder).codec(); }

    public static <O> MapCodec<O> mapCodec(Function<Instance<O>, RecordCodecBuilder<O, O>> builder) { return builder.apply(new Instance<>()).codec; }

    private <T> DataResult<Map<String, T>> encodeField(O value, DynamicOps<T> ops, Map<String, T> prefix) {
        return codec.encode(getter.apply(value), ops, prefix);
    }

    private static <O> RecordCodecBuilder<O, O> build(List<RecordCodecBuilder<O, ?>> fields, Function<Object[], O> ctor) {
        return new RecordCodecBuilder<>(Function.identity(), new MapCodec<O>() {
            public <T> DataResult<O> decode(DynamicOps<T> ops, Map<String, T> input) {
                Object[] args = new Object[fields.size()];
                for (int i = 0; i < args.length; i++) {
                    // Decoding stops at the first failing field and keeps only its message, where
                    // DataFixerUpper decodes every field and joins all their messages with "; ".
                    DataResult<?> r = fields.get(i).codec.decode(ops, input);
                    if (r.isError()) return DataResult.error(r.error().get().messageSupplier());
                    args[i] = r.getOrThrow();
                }
                return DataResult.success(ctor.apply(args));
            }
            public <T> DataResult<Map<String, T>> encode(O value, DynamicOps<T> ops, Map<String, T> prefix) {
                for (RecordCodecBuilder<O, ?> field : fields) {
                    DataResult<Map<String, T>> r = field.encodeField(value, ops, prefix);
                    if (r.isError()) return r;
                }
                return DataResult.success(prefix);
            }
        });
    }

    public interface F3<A, B, C, R> { R apply(A a, B b, C c); }
    public interface F4<A, B, C, D, R> { R apply(A a, B b, C c, D d); }
    public interface F5<A, B, C, D, E, R> { R apply(A a, B b, C c, D d, E e); }
    public interface F6<A, B, C, D, E, G, R> { R apply(A a, B b, C c, D d, E e, G g); }
    public interface F11<A, B, C, D, E, G, H, I, J, K, L, R> { R apply(A a, B b, C c, D d, E e, G g, H h, I i, J j, K k, L l); }

    /** The record being built; group(...) collects its fields. */
    public static final class Instance<O> {
        public <A> P1<O, A> group(RecordCodecBuilder<O, A> a) { return new P1<>(List.of(a)); }
        public <A, B> P2<O, A, B> group(RecordCodecBuilder<O, A> a, RecordCodecBuilder<O, B> b) { return new P2<>(List.of(a, b)); }
        public <A, B, C> P3<O, A, B, C> group(RecordCodecBuilder<O, A> a, RecordCodecBuilder<O, B> b, RecordCodecBuilder<O, C> c) {
            return new P3<>(List.of(a, b, c));
        }
        public <A, B, C, D> P4<O, A, B, C, D> group(RecordCodecBuilder<O, A> a, RecordCodecBuilder<O, B> b, RecordCodecBuilder<O, C> c,
                RecordCodecBuilder<O, D> d) {
            return new P4<>(List.of(a, b, c, d));
        }
        public <A, B, C, D, E> P5<O, A, B, C, D, E> group(RecordCodecBuilder<O, A> a, RecordCodecBuilder<O, B> b, RecordCodecBuilder<O, C> c,
                RecordCodecBuilder<O, D> d, RecordCodecBuilder<O, E> e) {
            return new P5<>(List.of(a, b, c, d, e));
        }
        public <A, B, C, D, E, G> P6<O, A, B, C, D, E, G> group(RecordCodecBuilder<O, A> a, RecordCodecBuilder<O, B> b, RecordCodecBuilder<O, C> c,
                RecordCodecBuilder<O, D> d, RecordCodecBuilder<O, E> e, RecordCodecBuilder<O, G> g) {
            return new P6<>(List.of(a, b, c, d, e, g));
        }
        public <A, B, C, D, E, G, H, I, J, K, L> P11<O, A, B, C, D, E, G, H, I, J, K, L> group(RecordCodecBuilder<O, A> a,
                RecordCodecBuilder<O, B> b, RecordCodecBuilder<O, C> c, RecordCodecBuilder<O, D> d, RecordCodecBuilder<O, E> e,
                RecordCodecBuilder<O, G> g, RecordCodecBuilder<O, H> h, RecordCodecBuilder<O, I> i, RecordCodecBuilder<O, J> j,
                RecordCodecBuilder<O, K> k, RecordCodecBuilder<O, L> l) {
            return new P11<>(List.of(a, b, c, d, e, g, h, i, j, k, l));
        }
    }

    @SuppressWarnings("unchecked")
    public record P1<O, A>(List<RecordCodecBuilder<O, ?>> fields) {
        public RecordCodecBuilder<O, O> apply(Instance<O> instance, Function<A, O> f) { return build(fields, x -> f.apply((A) x[0])); }
    }

    @SuppressWarnings("unchecked")
    public record P2<O, A, B>(List<RecordCodecBuilder<O, ?>> fields) {
        public RecordCodecBuilder<O, O> apply(Instance<O> instance, BiFunction<A, B, O> f) { return build(fields, x -> f.apply((A) x[0], (B) x[1])); }
    }

    @SuppressWarnings("unchecked")
    public record P3<O, A, B, C>(List<RecordCodecBuilder<O, ?>> fields) {
        public RecordCodecBuilder<O, O> apply(Instance<O> instance, F3<A, B, C, O> f) { return build(fields, x -> f.apply((A) x[0], (B) x[1], (C) x[2])); }
    }

    @SuppressWarnings("unchecked")
    public record P4<O, A, B, C, D>(List<RecordCodecBuilder<O, ?>> fields) {
        public RecordCodecBuilder<O, O> apply(Instance<O> instance, F4<A, B, C, D, O> f) {
            return build(fields, x -> f.apply((A) x[0], (B) x[1], (C) x[2], (D) x[3]));
        }
    }

    @SuppressWarnings("unchecked")
    public record P5<O, A, B, C, D, E>(List<RecordCodecBuilder<O, ?>> fields) {
        public RecordCodecBuilder<O, O> apply(Instance<O> instance, F5<A, B, C, D, E, O> f) {
            return build(fields, x -> f.apply((A) x[0], (B) x[1], (C) x[2], (D) x[3], (E) x[4]));
        }
    }

    @SuppressWarnings("unchecked")
    public record P6<O, A, B, C, D, E, G>(List<RecordCodecBuilder<O, ?>> fields) {
        public RecordCodecBuilder<O, O> apply(Instance<O> instance, F6<A, B, C, D, E, G, O> f) {
            return build(fields, x -> f.apply((A) x[0], (B) x[1], (C) x[2], (D) x[3], (E) x[4], (G) x[5]));
        }
    }

    @SuppressWarnings("unchecked")
    public record P11<O, A, B, C, D, E, G, H, I, J, K, L>(List<RecordCodecBuilder<O, ?>> fields) {
        public RecordCodecBuilder<O, O> apply(Instance<O> instance, F11<A, B, C, D, E, G, H, I, J, K, L, O> f) {
            return build(fields, x -> f.apply((A) x[0], (B) x[1], (C) x[2], (D) x[3], (E) x[4], (G) x[5], (H) x[6], (I) x[7], (J) x[8],
                    (K) x[9], (L) x[10]));
        }
    }
}
