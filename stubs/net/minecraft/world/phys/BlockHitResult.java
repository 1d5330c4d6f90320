// Stand-in for Minecraft's net.minecraft.world.phys.BlockHitResult: a ray result against blocks (BLOCK or MISS).
package net.minecraft.world.phys;

public class BlockHitResult extends HitResult {
    private final Type type;

    public BlockHitResult(Type type, Vec3 location) {
        super(location);
        this.type = type;
    }

    @Override public Type getType() { return type; }
}
