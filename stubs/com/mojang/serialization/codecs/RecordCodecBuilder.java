// Stand-in for DFU's RecordCodecBuilder: record codecs from field codecs.
package com.mojang.serialization.codecs;

import com.mojang.datafixers.kinds.*;
import com.mojang.datafixers.util.Function3;
import com.mojang.serialization.*;
import java.util.*;
import java.util.function.*;

public record RecordCodecBuilder<O, F>(BiConsumer<O, Map<String, Object>> enc, Function<Map<String, Object>, F> dec) implements App<RecordCodecBuilder.Mu<O>, F> {
    public static <O, F> RecordCodecBuilder<O, F> of(Function<O, F> getter, MapCodec<F> c) { return new RecordCodecBuilder<>((o, m) -> c.encode(getter.apply(o), m), c::decode); }
    static <O, F> RecordCodecBuilder<O, F> unbox(App<Mu<O>, F> app) { return (RecordCodecBuilder<O, F>) app; }
    public static <O> Codec<O> create(Function<Instance<O>, ? extends App<Mu<O>, O>> builder) {
        RecordCodecBuilder<O, O> r = unbox(builder.apply(new Instance<>()));
        return new Codec<>() {
            public Object encode(O v) { Map<String, Object> m = new LinkedHashMap<>(); r.enc.accept(v, m); return m; }
            public O decode(Object o) { return r.dec.apply((Map<String, Object>) o); }
        };
    }
    public static final class Mu<O> {}
    /**
     * Only ap3 is defined here, whereas DFU's Instance offers group and every arity.
     */
    public static final class Instance<O> implements Applicative<Mu<O>, Mu<O>> {
        public <A, B, C, R> App<Mu<O>, R> ap3(Function3<A, B, C, R> f, App<Mu<O>, A> a, App<Mu<O>, B> b, App<Mu<O>, C> c) {
            var x = unbox(a);
            var y = unbox(b);
            var z = unbox(c);
            return new RecordCodecBuilder<O, R>((o, m) -> { x.enc.accept(o, m); y.enc.accept(o, m); z.enc.accept(o, m); },
                m -> f.apply(x.dec.apply(m), y.dec.apply(m), z.dec.apply(m)));
        }
    }
}
