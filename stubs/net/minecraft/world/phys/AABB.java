// Stand-in for Minecraft's AABB: a box with overlap and clipping.
package net.minecraft.world.phys;

import java.util.Optional;

public class AABB {
    public final double minX, minY, minZ, maxX, maxY, maxZ;
    public AABB(double x1, double y1, double z1, double x2, double y2, double z2) {
        minX = Math.min(x1, x2); minY = Math.min(y1, y2); minZ = Math.min(z1, z2);
        maxX = Math.max(x1, x2); maxY = Math.max(y1, y2); maxZ = Math.max(z1, z2);
    }
    public boolean intersects(AABB o) { return minX < o.maxX && maxX > o.minX && minY < o.maxY && maxY > o.minY && minZ < o.maxZ && maxZ > o.minZ; }
    public Optional<Vec3> clip(Vec3 from, Vec3 to) {
        Vec3 d = to.subtract(from);
        double[] o = {from.x, from.y, from.z}, v = {d.x, d.y, d.z}, lo = {minX, minY, minZ}, hi = {maxX, maxY, maxZ};
        double in = -1 / 0.0, out = 1 / 0.0;
        for (int i = 0; i < 3; i++) {
            if (v[i] == 0 && (o[i] < lo[i] || o[i] > hi[i])) return Optional.empty();
            double a = (lo[i] - o[i]) / v[i], b = (hi[i] - o[i]) / v[i];
            if (v[i] != 0) { in = Math.max(in, Math.min(a, b)); out = Math.min(out, Math.max(a, b)); }
        }
        return in > out || in < 0 || in > 1 ? Optional.empty() : Optional.of(from.add(d.scale(in)));
    }
}
