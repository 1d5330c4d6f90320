// Stand-in for FML's net.neoforged.fml.common.Mod: marks a mod's entry class with its mod id.
package net.neoforged.fml.common;

import java.lang.annotation.*;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Mod {
    String value();
}
