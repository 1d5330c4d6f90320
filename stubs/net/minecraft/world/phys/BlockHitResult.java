// Stand-in for Minecraft's BlockHitResult: a ray result against blocks.
package net.minecraft.world.phys;

public class BlockHitResult extends HitResult {
    private final Type type;
    public BlockHitResult(Type type) { this.type = type; }
    public Type getType() { return type; }
}
