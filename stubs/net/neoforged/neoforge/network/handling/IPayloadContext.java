// Stand-in for NeoForge's net.neoforged.neoforge.network.handling.IPayloadContext: who a payload came to or from.
package net.neoforged.neoforge.network.handling;

import net.minecraft.world.entity.player.Player;

public interface IPayloadContext {
    Player player();
}
