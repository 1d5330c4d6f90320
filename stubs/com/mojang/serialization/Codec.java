// Stand-in for DFU's Codec: values to plain data (Boolean, String, Map) and back.
package com.mojang.serialization;

import com.mojang.serialization.codecs.PrimitiveCodec;
import java.util.*;

public interface Codec<A> {
    /**
     * Unlike DFU, there are no DynamicOps or DataResult here, and failures throw.
     */
    Object encode(A value);
    A decode(Object encoded);
    PrimitiveCodec<Boolean> BOOL = o -> o instanceof Number n ? n.intValue() != 0 : (Boolean) Objects.requireNonNull(o);
    PrimitiveCodec<String> STRING = o -> (String) Objects.requireNonNull(o);
    default MapCodec<A> optionalFieldOf(String name, A def) {
        return new MapCodec<>() {
            public void encode(A v, Map<String, Object> m) { if (!Objects.equals(v, def)) m.put(name, Codec.this.encode(v)); }
            public A decode(Map<String, Object> m) { return m.containsKey(name) ? Codec.this.decode(m.get(name)) : def; }
        };
    }
}
