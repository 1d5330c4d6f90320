/*
 * Registers client-only handlers on the mod event bus: it adds the intro overlay as a GUI layer
 * above all others and registers CinematicManager, so presets are re-read on every resource
 * reload.
 */
package com.example.introjourney.client;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RegisterClientReloadListenersEvent;
import net.neoforged.neoforge.client.event.RegisterGuiLayersEvent;

/** MOD-bus client wiring: the overlay layer and the preset reload listener. */
@EventBusSubscriber(modid = "introjourney", bus = EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class ClientModEvents {

    @SubscribeEvent
    public static void registerLayers(RegisterGuiLayersEvent e) {
        // deltaTracker is not used, because renderOverlay works from its own tick counter.
        e.registerAboveAll(ClientIntro.OVERLAY_ID,
                (graphics, deltaTracker) -> ClientIntro.renderOverlay(graphics));
    }

    @SubscribeEvent
    public static void registerReloadListeners(RegisterClientReloadListenersEvent e) {
        e.registerReloadListener(CinematicManager.INSTANCE);
    }
}
