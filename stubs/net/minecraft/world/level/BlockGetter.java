// Stand-in for Minecraft's BlockGetter: ray clips against solid boxes.
package net.minecraft.world.level;

import java.util.*;
import net.minecraft.world.phys.*;

public interface BlockGetter {
    List<AABB> solidBoxes();
    default BlockHitResult clip(ClipContext c) {
        return solidBoxes().stream().flatMap(b -> b.clip(c.from, c.to).stream()).min(Comparator.comparingDouble(c.from::distanceToSqr))
                .map(p -> new BlockHitResult(HitResult.Type.BLOCK, p)).orElseGet(() -> new BlockHitResult(HitResult.Type.MISS, c.to));
    }
}
