// Stand-in for Minecraft's Mob: a living entity with a target.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.LivingChangeTargetEvent;

public abstract class Mob extends LivingEntity {
    private LivingEntity target;
    protected Mob(EntityType<? extends Mob> type, Level level) { super(type, level); }
    public LivingEntity getTarget() { return target; }
    public void setTarget(LivingEntity t) {
        // A target changed by a listener is ignored here, unlike NeoForge, which applies it.
        if (!NeoForge.EVENT_BUS.post(new LivingChangeTargetEvent(this, t)).isCanceled()) target = t;
    }
}
