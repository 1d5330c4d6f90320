// Stand-in for Minecraft's Entity: position, rotation, motion, flags, attachments.
package net.minecraft.world.entity;

import java.util.UUID;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.attachment.AttachmentHolder;

public abstract class Entity extends AttachmentHolder {
    private final EntityType<?> type;
    private final Level level;
    private final SynchedEntityData entityData = new SynchedEntityData();
    protected UUID uuid = UUID.randomUUID();
    private Vec3 pos = Vec3.ZERO;
    private float yRot, xRot;
    public float yRotO, xRotO;
    public double xo, yo, zo;
    private boolean invulnerable, noGravity;
    protected Entity(EntityType<?> type, Level level) { this.type = type; this.level = level; }
    public UUID getUUID() { return uuid; }
    public Vec3 position() { return pos; }
    public final double getX() { return pos.x; }
    public final double getY() { return pos.y; }
    public final double getZ() { return pos.z; }
    /**
     * Only the position is stored; Minecraft also moves the bounding box.
     */
    public void setPos(double x, double y, double z) { pos = new Vec3(x, y, z); }
    public final void setPos(Vec3 p) { setPos(p.x, p.y, p.z); }
    public float getYRot() { return yRot; }
    public float getXRot() { return xRot; }
    public void setYRot(float r) { yRot = r; }
    public void setXRot(float r) { xRot = r; }
    public void setYHeadRot(float r) {} // not kept: nothing reads a head rotation
    /**
     * Eye height is fixed per type here, while Minecraft's depends on pose and scale.
     */
    public final float getEyeHeight() { return type.eyeHeight(); }
    public void setDeltaMovement(Vec3 v) {} // not kept: the stand-in has no motion
    public void setInvisible(boolean b) {} // not kept: nothing renders entities
    public boolean isNoGravity() { return noGravity; }
    public void setNoGravity(boolean b) { noGravity = b; }
    public boolean isInvulnerable() { return invulnerable; }
    public void setInvulnerable(boolean b) { invulnerable = b; }
    public Level level() { return level; }
    public EntityType<?> getType() { return type; }
    public SynchedEntityData getEntityData() { return entityData; }
    public MinecraftServer getServer() { return level.getServer(); }
}
