// Stand-in for Minecraft's Level: solid block boxes, entities, dropped stacks.
package net.minecraft.world.level;

import java.util.*;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.AABB;

public abstract class Level implements CollisionGetter {
    public final boolean isClientSide;
    public final List<AABB> blocks = new ArrayList<>();
    public final List<Entity> entities = new ArrayList<>();
    public final List<ItemStack> drops = new ArrayList<>();
    protected Level(boolean isClientSide) { this.isClientSide = isClientSide; }
    /**
     * Always null here, even server-side, where Minecraft returns the running server.
     */
    public MinecraftServer getServer() { return null; }
    public List<AABB> solidBoxes() { return blocks; }
}
