/*
 * Registers the three intro payloads and holds the wire helpers and data records that the start
 * payload is built from. The start and end payloads go to the client and reach the client
 * handlers. The submit payload goes to the server and is forwarded to IntroServerEvents along with
 * the sending player. Each write helper has a matching read helper that must consume exactly the
 * same fields in the same order.
 */
package com.example.introjourney.network;

import com.example.introjourney.client.ClientPayloads;
import com.example.introjourney.server.IntroServerEvents;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.ComponentSerialization;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.neoforged.fml.loading.FMLEnvironment;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.network.handling.IPayloadHandler;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

/**
 * Payload registration for the intro flow, plus the shared encoders for tier and kit entries.
 */
public final class ModNetwork {
    public static void register(RegisterPayloadHandlersEvent event) {
        // Both sides register these payloads under this version string. It needs to change
        // whenever any payload layout here changes.
        PayloadRegistrar registrar = event.registrar("3");
        registrar.playToClient(StartIntroPayload.TYPE, StartIntroPayload.CODEC, startHandler());
        registrar.playToServer(SubmitChoicesPayload.TYPE, SubmitChoicesPayload.CODEC, (payload, ctx) -> {
            // A submission is processed only when the context player is a ServerPlayer. Any other
            // case is ignored.
            if (ctx.player() instanceof ServerPlayer sp) {
                IntroServerEvents.handleSubmit(sp, payload);
            }
        });
        registrar.playToClient(IntroEndPayload.TYPE, IntroEndPayload.CODEC, endHandler());
    }

    // Client handlers are only referenced on the physical client; a dedicated server gets a no-op.
    private static IPayloadHandler<StartIntroPayload> startHandler() {
        return FMLEnvironment.dist.isClient() ? ClientPayloads::onStartIntro : (p, c) -> {};
    }

    private static IPayloadHandler<IntroEndPayload> endHandler() {
        return FMLEnvironment.dist.isClient() ? ClientPayloads::onIntroEnd : (p, c) -> {};
    }

    static void writeComponents(RegistryFriendlyByteBuf b, List<Component> list) {
        // A count prefix comes first, followed by each component, so readComponents knows how many
        // to decode. An empty list is just the varint 0.
        b.writeVarInt(list.size());
        for (Component c : list) {
            ComponentSerialization.STREAM_CODEC.encode(b, c);
        }
    }

    static List<Component> readComponents(RegistryFriendlyByteBuf b) {
        int n = b.readVarInt();
        List<Component> out = new ArrayList<>(n);
        for (int i = 0; i < n; i++) {
            out.add(ComponentSerialization.STREAM_CODEC.decode(b));
        }
        return out;
    }

    static void writeTier(RegistryFriendlyByteBuf b, TierInfo t) {
        // The field order here must match the order of the readUtf calls in readTier: id, name,
        // description, icon, then lines.
        b.writeUtf(t.id());
        b.writeUtf(t.name());
        b.writeUtf(t.description());
        b.writeUtf(t.icon());
        writeComponents(b, t.lines());
    }

    static TierInfo readTier(RegistryFriendlyByteBuf b) {
        // Java evaluates constructor arguments left to right, which keeps the four readUtf calls
        // in the order writeTier wrote them.
        return new TierInfo(b.readUtf(), b.readUtf(), b.readUtf(), b.readUtf(), readComponents(b));
    }

    static void writeKit(RegistryFriendlyByteBuf b, KitInfo k) {
        b.writeUtf(k.id());
        b.writeUtf(k.name());
        b.writeUtf(k.description());
        b.writeUtf(k.icon());
        // The tiers, lines and preview lists each carry their own length prefix ahead of their
        // elements.
        b.writeVarInt(k.tiers().size());
        for (String t : k.tiers()) {
            b.writeUtf(t);
        }
        writeComponents(b, k.lines());
        b.writeVarInt(k.preview().size());
        for (PreviewItem pi : k.preview()) {
            // The optional codec also accepts empty stacks, so a preview entry may carry an empty
            // item.
            ItemStack.OPTIONAL_STREAM_CODEC.encode(b, pi.stack());
            b.writeUtf(pi.slot());
        }
    }

    static KitInfo readKit(RegistryFriendlyByteBuf b) {
        String id = b.readUtf();
        String name = b.readUtf();
        String desc = b.readUtf();
        String icon = b.readUtf();
        int nt = b.readVarInt();
        List<String> tiers = new ArrayList<>(nt);
        for (int i = 0; i < nt; i++) {
            tiers.add(b.readUtf());
        }
        List<Component> lines = readComponents(b);
        int np = b.readVarInt();
        List<PreviewItem> preview = new ArrayList<>(np);
        for (int i = 0; i < np; i++) {
            // The stack is decoded before the slot string because arguments are evaluated left to
            // right, which matches the write order in writeKit.
            preview.add(new PreviewItem(ItemStack.OPTIONAL_STREAM_CODEC.decode(b), b.readUtf()));
        }
        return new KitInfo(id, name, desc, icon, tiers, lines, preview);
    }

    private ModNetwork() {
    }

    public record PreviewItem(ItemStack stack, String slot) {
    }

    public record TierInfo(String id, String name, String description, String icon, List<Component> lines) {
    }

    public record KitInfo(
            String id,
            String name,
            String description,
            String icon,
            List<String> tiers,
            List<Component> lines,
            List<PreviewItem> preview
    ) {
        /**
         * Uses the same rule as KitDef.allowedFor: an empty tier list allows every tier.
         */
        public boolean allowedFor(String tierId) {
            return tiers.isEmpty() || tiers.contains(tierId);
        }
    }
}
