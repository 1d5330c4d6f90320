// Stand-in for FML's net.neoforged.fml.config.IConfigSpec: a config layout that can read a file.
package net.neoforged.fml.config;

import java.nio.file.Path;

public interface IConfigSpec {
    void load(Path file);
}
