// Stand-in for NeoForge's net.neoforged.neoforge.client.event.RenderHandEvent: posted before the first-person hand; cancel to hide it.
package net.neoforged.neoforge.client.event;

import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.ICancellableEvent;

public class RenderHandEvent extends Event implements ICancellableEvent {}
