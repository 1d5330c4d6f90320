// Stand-in for Minecraft's net.minecraft.client.player.LocalPlayer: the client's own player with its movement input.
package net.minecraft.client.player;

import com.mojang.authlib.GameProfile;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.world.entity.player.Player;

public class LocalPlayer extends Player {
    public final Input input = new Input();
    public LocalPlayer(ClientLevel level, GameProfile profile) { super(level, profile); }
}
