// Stand-in for Mojang DFU's com.mojang.serialization.codecs.PrimitiveCodec: a codec of one plain value.
package com.mojang.serialization.codecs;

import com.mojang.serialization.Codec;

public interface PrimitiveCodec<A> extends Codec<A> {}
