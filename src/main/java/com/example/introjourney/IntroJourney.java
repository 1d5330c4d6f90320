/*
 * Mod entry point that wires the mod together in its constructor. On the mod bus it registers the
 * intro attachment and the network payloads, and it registers the common and client config specs.
 * On the game bus it registers the server and difficulty event handlers, plus listeners that add
 * the command and the tier and kit reload listeners.
 */
package com.example.introjourney;

import com.example.introjourney.kit.KitManager;
import com.example.introjourney.network.ModNetwork;
import com.example.introjourney.server.DifficultyEvents;
import com.example.introjourney.server.IntroCommand;
import com.example.introjourney.server.IntroServerEvents;
import com.example.introjourney.tier.TierManager;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.AddReloadListenerEvent;
import net.neoforged.neoforge.event.RegisterCommandsEvent;

/**
 * Mod entry point: registers the player attachment, networking, common and
 * client configs, server event handlers, the command and the tier/kit
 * reload listeners.
 */
@Mod("introjourney")
public class IntroJourney {
    public static final String MODID = "introjourney";

    public IntroJourney(IEventBus modBus, ModContainer container) {
        ModAttachments.REGISTER.register(modBus);
        modBus.addListener(ModNetwork::register);
        container.registerConfig(ModConfig.Type.COMMON, Config.SPEC);
        container.registerConfig(ModConfig.Type.CLIENT, ClientConfig.SPEC);

        // Instances are registered, so the non-static event handler methods of these objects
        // receive game bus events.
        NeoForge.EVENT_BUS.register(new IntroServerEvents());
        NeoForge.EVENT_BUS.register(new DifficultyEvents());
        NeoForge.EVENT_BUS.addListener(this::onAddReloadListeners);
        NeoForge.EVENT_BUS.addListener(this::onRegisterCommands);
    }

    private void onRegisterCommands(RegisterCommandsEvent event) {
        IntroCommand.register(event.getDispatcher());
    }

    /**
     * Adds the tier and kit managers as reload listeners, so their data loads with the server's
     * other data at startup and on each reload.
     */
    private void onAddReloadListeners(AddReloadListenerEvent event) {
        event.addListener(TierManager.INSTANCE);
        event.addListener(KitManager.INSTANCE);
    }
}
