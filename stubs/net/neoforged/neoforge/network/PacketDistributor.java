// Stand-in for NeoForge's net.neoforged.neoforge.network.PacketDistributor: sends payloads through their codecs to the other side.
package net.neoforged.neoforge.network;

import io.netty.buffer.Unpooled;
import java.util.Map;
import net.minecraft.client.Minecraft;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public final class PacketDistributor {
    public static void sendToPlayer(ServerPlayer player, CustomPacketPayload payload, CustomPacketPayload... payloads) {
        // Delivery happens only when the target is the local client player; payloads for any other
        // player are dropped, where NeoForge would send them over that player's connection.
        Player p = Minecraft.getInstance().player, to = p != null && p.getUUID().equals(player.getUUID()) ? p : null;
        send(PayloadRegistrar.TO_CLIENT, to, payload);
        send(PayloadRegistrar.TO_CLIENT, to, payloads);
    }

    public static void sendToServer(CustomPacketPayload payload, CustomPacketPayload... payloads) {
        Minecraft mc = Minecraft.getInstance();
        Player from = mc.server == null || mc.player == null ? null : mc.server.getPlayer(mc.player.getUUID());
        send(PayloadRegistrar.TO_SERVER, from, payload);
        send(PayloadRegistrar.TO_SERVER, from, payloads);
    }

    @SuppressWarnings("unchecked")
    private static void send(Map<CustomPacketPayload.Type<?>, PayloadRegistrar.Entry> m, Player p, CustomPacketPayload... payloads) {
        for (CustomPacketPayload payload : payloads) {
            PayloadRegistrar.Entry e = m.get(payload.type());
            if (e == null) throw new IllegalStateException("Payload " + payload.type() + " is not registered for this direction");
            RegistryFriendlyByteBuf buf = new RegistryFriendlyByteBuf(Unpooled.buffer());
            e.codec().encode(buf, payload);
            CustomPacketPayload copy = (CustomPacketPayload) e.codec().decode(buf);
            if (p != null) e.handler().handle(copy, () -> p);
        }
    }
}
