// Stand-in for Minecraft's CollisionGetter: box overlap against solid boxes.
package net.minecraft.world.level;

import net.minecraft.world.phys.AABB;

public interface CollisionGetter extends BlockGetter {
    default boolean noCollision(AABB box) { return solidBoxes().stream().noneMatch(box::intersects); }
}
