// Stand-in for NeoForge's LivingChangeTargetEvent: a mob about to pick a target.
package net.neoforged.neoforge.event.entity.living;

import net.minecraft.world.entity.LivingEntity;
import net.neoforged.bus.api.ICancellableEvent;

public class LivingChangeTargetEvent extends LivingEvent implements ICancellableEvent {
    private final LivingEntity newTarget;
    public LivingChangeTargetEvent(LivingEntity mob, LivingEntity newTarget) { super(mob); this.newTarget = newTarget; }
    public LivingEntity getNewAboutToBeSetTarget() { return newTarget; }
}
