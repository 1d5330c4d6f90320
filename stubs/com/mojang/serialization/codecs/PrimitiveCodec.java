// Stand-in for DFU's PrimitiveCodec: a codec of one plain value.
package com.mojang.serialization.codecs;

import com.mojang.serialization.Codec;

public interface PrimitiveCodec<A> extends Codec<A> {
    default Object encode(A value) { return value; }
}
