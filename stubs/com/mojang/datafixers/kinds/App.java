// Stand-in for DFU's App: a value of kind F.
package com.mojang.datafixers.kinds;

public interface App<F, A> {}
