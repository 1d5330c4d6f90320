// Stand-in for DFU's Applicative: combines three values of kind F.
package com.mojang.datafixers.kinds;

public interface Applicative<F, M> extends Kind1<F> {
    <A, B, C, R> App<F, R> ap3(com.mojang.datafixers.util.Function3<A, B, C, R> f, App<F, A> a, App<F, B> b, App<F, C> c);
}
