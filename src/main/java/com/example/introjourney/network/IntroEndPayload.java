/*
 * An empty server-to-client signal with no fields. Its unit codec writes no bytes and always
 * decodes to the one instance it was built with, so only the type id marks it on the wire.
 */
package com.example.introjourney.network;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

/**
 * Server-to-client: the intro flow has finished.
 */
public record IntroEndPayload() implements CustomPacketPayload {
    public static final Type<IntroEndPayload> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("introjourney", "intro_end"));
    public static final StreamCodec<RegistryFriendlyByteBuf, IntroEndPayload> CODEC = StreamCodec.unit(new IntroEndPayload());

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
