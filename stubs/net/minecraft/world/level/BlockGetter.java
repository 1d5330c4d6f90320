// Stand-in for Minecraft's BlockGetter: ray clips against solid boxes.
package net.minecraft.world.level;

import java.util.*;
import net.minecraft.world.phys.*;

public interface BlockGetter {
    List<AABB> solidBoxes();
    default BlockHitResult clip(ClipContext c) {
        boolean hit = solidBoxes().stream().anyMatch(b -> b.clip(c.from, c.to).isPresent());
        return new BlockHitResult(hit ? HitResult.Type.BLOCK : HitResult.Type.MISS);
    }
}
