/*
 * Registers the intro attachment type under the mod id, which stores an IntroData on each holder.
 */
package com.example.introjourney;

import java.util.function.Supplier;

import net.neoforged.neoforge.attachment.AttachmentType;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

public final class ModAttachments {
    private ModAttachments() {}

    public static final DeferredRegister<AttachmentType<?>> REGISTER =
        DeferredRegister.create(NeoForgeRegistries.ATTACHMENT_TYPES, IntroJourney.MODID);

    /**
     * Absent data reads as EMPTY, the codec lets the data persist, and copyOnDeath carries it over
     * to the new player entity after a death.
     */
    public static final Supplier<AttachmentType<IntroData>> INTRO = REGISTER.register("intro",
        () -> AttachmentType.<IntroData>builder(() -> IntroData.EMPTY)
            .serialize(IntroData.CODEC)
            .copyOnDeath()
            .build());
}
