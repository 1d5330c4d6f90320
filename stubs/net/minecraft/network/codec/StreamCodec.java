// Stand-in for Minecraft's StreamCodec: paired encoder and decoder.
package net.minecraft.network.codec;

import com.mojang.datafixers.util.Function3;
import java.util.function.Function;

public interface StreamCodec<B, V> extends StreamDecoder<B, V>, StreamEncoder<B, V> {
    static <B, V> StreamCodec<B, V> of(StreamEncoder<B, V> e, StreamDecoder<B, V> d) {
        return new StreamCodec<>() {
            public void encode(B b, V v) { e.encode(b, v); }
            public V decode(B b) { return d.decode(b); }
        };
    }
    /**
     * Encoding ignores the value; Minecraft's unit throws if the encoded value differs from the
     * given one.
     */
    static <B, V> StreamCodec<B, V> unit(V v) { return of((b, x) -> {}, b -> v); }
    static <B, C, T1, T2, T3> StreamCodec<B, C> composite(StreamCodec<? super B, T1> c1, Function<C, T1> g1, StreamCodec<? super B, T2> c2,
            Function<C, T2> g2, StreamCodec<? super B, T3> c3, Function<C, T3> g3, Function3<T1, T2, T3, C> f) {
        return of((b, c) -> { c1.encode(b, g1.apply(c)); c2.encode(b, g2.apply(c)); c3.encode(b, g3.apply(c)); },
            b -> f.apply(c1.decode(b), c2.decode(b), c3.decode(b)));
    }
}
