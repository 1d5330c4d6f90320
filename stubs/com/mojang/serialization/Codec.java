// Stand-in for Mojang DFU's com.mojang.serialization.Codec: encodes values to plain Java data (Boolean, Number, String, Map) and back.
package com.mojang.serialization;

import com.mojang.serialization.codecs.PrimitiveCodec;
import java.util.Map;
import java.util.Objects;

public interface Codec<A> {
    Object encode(A value);
    A decode(Object encoded);

    PrimitiveCodec<Boolean> BOOL = new PrimitiveCodec<>() {
        @Override public Object encode(Boolean v) { return v; }
        @Override public Boolean decode(Object o) { return o instanceof Number n ? n.intValue() != 0 : (Boolean) Objects.requireNonNull(o); }
    };
    PrimitiveCodec<String> STRING = new PrimitiveCodec<>() {
        @Override public Object encode(String v) { return v; }
        @Override public String decode(Object o) { return (String) Objects.requireNonNull(o); }
    };

    default MapCodec<A> optionalFieldOf(String name, A def) {
        Codec<A> c = this;
        return new MapCodec<>() {
            @Override public void encode(A v, Map<String, Object> map) { if (!Objects.equals(v, def)) map.put(name, c.encode(v)); }
            @Override public A decode(Map<String, Object> map) { Object o = map.get(name); return o == null ? def : c.decode(o); }
        };
    }
}
