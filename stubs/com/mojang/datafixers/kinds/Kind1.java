// Stand-in for DFU's Kind1: groups field builders.
package com.mojang.datafixers.kinds;

import com.mojang.datafixers.Products;

public interface Kind1<F> {
    default <T1, T2, T3> Products.P3<F, T1, T2, T3> group(App<F, T1> t1, App<F, T2> t2, App<F, T3> t3) { return new Products.P3<>(t1, t2, t3); }
}
