// Stand-in for Minecraft's Vec3: a 3D vector.
package net.minecraft.world.phys;

public class Vec3 {
    public static final Vec3 ZERO = new Vec3(0, 0, 0);
    public final double x, y, z;
    public Vec3(double x, double y, double z) { this.x = x; this.y = y; this.z = z; }
    public Vec3 add(Vec3 o) { return new Vec3(x + o.x, y + o.y, z + o.z); }
    public Vec3 subtract(Vec3 o) { return add(o.scale(-1)); }
    public Vec3 scale(double f) { return new Vec3(x * f, y * f, z * f); }
    public double distanceToSqr(Vec3 o) { Vec3 d = subtract(o); return d.x * d.x + d.y * d.y + d.z * d.z; }
    public Vec3 yRot(float r) { return new Vec3(x * Math.cos(r) + z * Math.sin(r), y, z * Math.cos(r) - x * Math.sin(r)); }
    public String toString() { return "(" + x + ", " + y + ", " + z + ")"; }
}
