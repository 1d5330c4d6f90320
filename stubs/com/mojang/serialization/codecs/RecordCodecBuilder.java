// Stand-in for Mojang DFU's com.mojang.serialization.codecs.RecordCodecBuilder: record codecs built from field codecs.
package com.mojang.serialization.codecs;

import com.mojang.datafixers.kinds.App;
import com.mojang.datafixers.kinds.Applicative;
import com.mojang.datafixers.util.Function3;
import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;

public final class RecordCodecBuilder<O, F> implements App<RecordCodecBuilder.Mu<O>, F> {
    private final BiConsumer<O, Map<String, Object>> enc;
    private final Function<Map<String, Object>, F> dec;

    private RecordCodecBuilder(BiConsumer<O, Map<String, Object>> enc, Function<Map<String, Object>, F> dec) {
        this.enc = enc;
        this.dec = dec;
    }

    public static <O, F> RecordCodecBuilder<O, F> of(Function<O, F> getter, MapCodec<F> codec) {
        return new RecordCodecBuilder<>((o, m) -> codec.encode(getter.apply(o), m), codec::decode);
    }

    @SuppressWarnings("unchecked")
    private static <O, F> RecordCodecBuilder<O, F> unbox(App<Mu<O>, F> app) { return (RecordCodecBuilder<O, F>) app; }

    public static <O> Codec<O> create(Function<Instance<O>, ? extends App<Mu<O>, O>> builder) {
        RecordCodecBuilder<O, O> r = unbox(builder.apply(new Instance<>()));
        return new Codec<>() {
            @Override public Object encode(O value) {
                Map<String, Object> m = new LinkedHashMap<>();
                r.enc.accept(value, m);
                return m;
            }

            @SuppressWarnings("unchecked")
            @Override public O decode(Object encoded) {
                if (!(encoded instanceof Map)) throw new IllegalArgumentException("Not a map: " + encoded);
                return r.dec.apply((Map<String, Object>) encoded);
            }
        };
    }

    public static final class Mu<O> {}

    public static final class Instance<O> implements Applicative<Mu<O>, Mu<O>> {
        @Override public <A, B, C, R> App<Mu<O>, R> ap3(Function3<A, B, C, R> f, App<Mu<O>, A> a, App<Mu<O>, B> b, App<Mu<O>, C> c) {
            RecordCodecBuilder<O, A> x = unbox(a);
            RecordCodecBuilder<O, B> y = unbox(b);
            RecordCodecBuilder<O, C> z = unbox(c);
            return new RecordCodecBuilder<O, R>((o, m) -> {
                x.enc.accept(o, m);
                y.enc.accept(o, m);
                z.enc.accept(o, m);
            }, m -> f.apply(x.dec.apply(m), y.dec.apply(m), z.dec.apply(m)));
        }
    }
}
