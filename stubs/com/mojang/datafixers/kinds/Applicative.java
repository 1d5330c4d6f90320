// Stand-in for Mojang DFU's com.mojang.datafixers.kinds.Applicative: combines three values of kind F with a function.
package com.mojang.datafixers.kinds;

import com.mojang.datafixers.util.Function3;

public interface Applicative<F, M> extends Kind1<F> {
    <A, B, C, R> App<F, R> ap3(Function3<A, B, C, R> f, App<F, A> a, App<F, B> b, App<F, C> c);
}
