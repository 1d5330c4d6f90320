/*
 * Passes received intro payloads to ClientIntro: a start payload begins the sequence, and an end
 * payload resets it and closes any open screen.
 */
package com.example.introjourney.client;

import com.example.introjourney.network.IntroEndPayload;
import com.example.introjourney.network.StartIntroPayload;

import net.neoforged.neoforge.network.handling.IPayloadContext;

/** Client-side entry points for the intro's payload handlers. */
public final class ClientPayloads {

    public static void onStartIntro(StartIntroPayload payload, IPayloadContext ctx) {
        ClientIntro.start(payload);
    }

    public static void onIntroEnd(IntroEndPayload payload, IPayloadContext ctx) {
        ClientIntro.end();
    }

    private ClientPayloads() {}
}
