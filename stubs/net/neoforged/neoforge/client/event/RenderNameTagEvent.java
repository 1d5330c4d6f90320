// Stand-in for NeoForge's net.neoforged.neoforge.client.event.RenderNameTagEvent: decides whether an entity's name tag is drawn.
package net.neoforged.neoforge.client.event;

import net.minecraft.world.entity.Entity;
import net.neoforged.neoforge.common.util.TriState;
import net.neoforged.neoforge.event.entity.EntityEvent;

public class RenderNameTagEvent extends EntityEvent {
    /**
     * Starts null here; NeoForge starts at DEFAULT.
     */
    private TriState canRender; // null = the default
    public RenderNameTagEvent(Entity entity) { super(entity); }
    public void setCanRender(TriState t) { canRender = t; }
    public TriState getCanRender() { return canRender; }
}
