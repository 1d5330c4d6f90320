// Stand-in for DFU's Products: grouped field builders.
package com.mojang.datafixers;

import com.mojang.datafixers.kinds.*;
import com.mojang.datafixers.util.Function3;

public interface Products {
    record P3<F, T1, T2, T3>(App<F, T1> t1, App<F, T2> t2, App<F, T3> t3) {
        public <R> App<F, R> apply(Applicative<F, ?> ap, Function3<T1, T2, T3, R> f) { return ap.ap3(f, t1, t2, t3); }
    }
}
