/*
 * Carries the whole intro setup from server to client in one packet. It includes the flags, the
 * hold and visibility settings, the world's tier id, a fixed kit id, and the tier and kit lists.
 * write and read must stay in step. The scalar fields come first, then a count-prefixed list of
 * tiers, then a count-prefixed list of kits, with each entry handled by the ModNetwork helpers.
 */
package com.example.introjourney.network;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

/**
 * Server-to-client: everything the client needs to drive the intro in one shot, including the tier list and kit
 * previews.
 */
public record StartIntroPayload(
        boolean needsDifficulty,
        boolean skipCinematic,
        boolean askName,
        int skipHoldTicks,
        int maxVisible,
        String worldTierId,
        String fixedKitId,
        List<ModNetwork.TierInfo> tiers,
        List<ModNetwork.KitInfo> kits
) implements CustomPacketPayload {
    public static final Type<StartIntroPayload> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("introjourney", "start_intro"));
    public static final StreamCodec<RegistryFriendlyByteBuf, StartIntroPayload> CODEC = StreamCodec.of(
            StartIntroPayload::write,
            StartIntroPayload::read
    );

    private static void write(RegistryFriendlyByteBuf b, StartIntroPayload m) {
        // The order of these writes defines the wire layout, and read consumes the same sequence.
        b.writeBoolean(m.needsDifficulty);
        b.writeBoolean(m.skipCinematic);
        b.writeBoolean(m.askName);
        b.writeVarInt(m.skipHoldTicks);
        b.writeVarInt(m.maxVisible);
        // Both ids go through writeUtf, so both must be non-null when the payload is encoded.
        b.writeUtf(m.worldTierId);
        b.writeUtf(m.fixedKitId);
        // The tier count comes before the tiers so that read can size its list and loop exactly
        // that many times. The kit list below follows the same pattern.
        b.writeVarInt(m.tiers.size());
        for (ModNetwork.TierInfo t : m.tiers) {
            ModNetwork.writeTier(b, t);
        }
        b.writeVarInt(m.kits.size());
        for (ModNetwork.KitInfo k : m.kits) {
            ModNetwork.writeKit(b, k);
        }
    }

    private static StartIntroPayload read(RegistryFriendlyByteBuf b) {
        boolean needsDiff = b.readBoolean();
        boolean skip = b.readBoolean();
        boolean askName = b.readBoolean();
        int hold = b.readVarInt();
        int maxVisible = b.readVarInt();
        String worldTier = b.readUtf();
        String fixedKit = b.readUtf();
        int nt = b.readVarInt();
        List<ModNetwork.TierInfo> tiers = new ArrayList<>(nt);
        for (int i = 0; i < nt; i++) {
            tiers.add(ModNetwork.readTier(b));
        }
        int nk = b.readVarInt();
        List<ModNetwork.KitInfo> kits = new ArrayList<>(nk);
        for (int i = 0; i < nk; i++) {
            kits.add(ModNetwork.readKit(b));
        }
        // The constructor arguments follow the record's component order, which is also the wire
        // order.
        return new StartIntroPayload(needsDiff, skip, askName, hold, maxVisible, worldTier, fixedKit, tiers, kits);
    }

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
