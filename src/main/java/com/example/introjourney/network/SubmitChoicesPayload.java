/*
 * Sends the player's tier id, kit id and chosen name from client to server as three length-limited
 * UTF-8 strings, in that order. The decoded record reaches the server through the handler
 * registered in ModNetwork.
 */
package com.example.introjourney.network;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

/**
 * Client-to-server: the player's chosen tier, kit and name.
 */
public record SubmitChoicesPayload(String tierId, String kitId, String name) implements CustomPacketPayload {
    public static final Type<SubmitChoicesPayload> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("introjourney", "submit_choices"));
    public static final StreamCodec<RegistryFriendlyByteBuf, SubmitChoicesPayload> CODEC = StreamCodec.composite(
            ByteBufCodecs.stringUtf8(256), SubmitChoicesPayload::tierId,
            ByteBufCodecs.stringUtf8(256), SubmitChoicesPayload::kitId,
            ByteBufCodecs.stringUtf8(256), SubmitChoicesPayload::name,
            SubmitChoicesPayload::new
    );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
