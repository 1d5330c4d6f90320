// Stand-in for FML's net.neoforged.fml.ModContainer: one loaded mod, its bus and its configs.
package net.neoforged.fml;

import java.util.Locale;
import net.neoforged.bus.api.*;
import net.neoforged.fml.config.*;

public class ModContainer {
    final String modId;
    final IEventBus bus = BusBuilder.builder().build();

    ModContainer(String modId) { this.modId = modId; }

    public void registerConfig(ModConfig.Type type, IConfigSpec spec) {
        spec.load(ModLoader.gameDir().resolve("config").resolve(modId + "-" + type.name().toLowerCase(Locale.ROOT) + ".toml"));
    }
}
