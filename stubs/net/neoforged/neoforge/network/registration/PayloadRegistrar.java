// Stand-in for NeoForge's net.neoforged.neoforge.network.registration.PayloadRegistrar: keeps each payload's codec and handler.
package net.neoforged.neoforge.network.registration;

import java.util.*;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.neoforged.neoforge.network.handling.IPayloadHandler;

/**
 * Payloads go into static maps that every registrar shares. Registering the same type again
 * silently replaces the old entry here, where NeoForge throws.
 */
public class PayloadRegistrar {
    // Host: registered payloads per direction, read by PacketDistributor.
    @SuppressWarnings("rawtypes")
    public record Entry(StreamCodec codec, IPayloadHandler handler) {}

    public static final Map<CustomPacketPayload.Type<?>, Entry> TO_CLIENT = new HashMap<>(), TO_SERVER = new HashMap<>();

    public <T extends CustomPacketPayload> PayloadRegistrar playToClient(CustomPacketPayload.Type<T> type,
            StreamCodec<? super RegistryFriendlyByteBuf, T> codec, IPayloadHandler<T> handler) {
        TO_CLIENT.put(type, new Entry(codec, handler));
        return this;
    }

    public <T extends CustomPacketPayload> PayloadRegistrar playToServer(CustomPacketPayload.Type<T> type,
            StreamCodec<? super RegistryFriendlyByteBuf, T> codec, IPayloadHandler<T> handler) {
        TO_SERVER.put(type, new Entry(codec, handler));
        return this;
    }
}
