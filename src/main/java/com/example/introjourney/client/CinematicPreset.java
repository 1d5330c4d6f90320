/*
 * Holds one parsed cinematic and turns its keyframes into a camera pose for any tick. sample finds
 * the segment that contains the time, then blends its two keys with cubic Hermite basis functions.
 * Tangents at inner keys come from the neighbouring keys, and the first and last keys get zero
 * tangents, so the camera eases in and out. Position, yaw and pitch are interpolated as five
 * independent numbers. Keys must be sorted by tick and number at least two.
 */
package com.example.introjourney.client;

import java.util.List;

import net.minecraft.util.Mth;
import net.minecraft.world.phys.Vec3;

/**
 * One cinematic: a camera path described by keyframes, plus the text lines shown over it.
 * Offsets are relative to the player's position and facing when the cinematic starts.
 */
public record CinematicPreset(
        String id,
        String name,
        int fadeInTicks,
        int playerVisibleFrom,
        List<Key> keys,
        List<Line> lines
) {
    public record Key(int tick, Vec3 offset, float yaw, float pitch) {}

    public record Pose(Vec3 offset, float yaw, float pitch) {}

    public record Line(int start, int end, String text) {}

    /**
     * The length in ticks is the last key's tick, which relies on the keys being sorted.
     */
    public int totalTicks() {
        return keys.get(keys.size() - 1).tick();
    }

    private static double[] comp(Key k) {
        return new double[] { k.offset().x, k.offset().y, k.offset().z, k.yaw(), k.pitch() };
    }

    /**
     * Slope per tick at key i is (next − previous) divided by their tick gap. For example,
     * neighbours at ticks 0 and 120 with z of 6.0 and 3.0 give −0.025 per tick. End keys return
     * all zeros.
     */
    private double[] tangent(int i) {
        double[] m = new double[5];
        if (i <= 0 || i >= keys.size() - 1) {
            return m;
        }
        Key p = keys.get(i - 1);
        Key q = keys.get(i + 1);
        // The minimum of 1 prevents a division by zero when both neighbours share a tick.
        double dt = Math.max(1, q.tick() - p.tick());
        double[] a = comp(p);
        double[] b = comp(q);
        for (int j = 0; j < 5; j++) {
            m[j] = (b[j] - a[j]) / dt;
        }
        return m;
    }

    public Pose sample(float t) {
        int n = keys.size();
        t = Mth.clamp(t, 0f, totalTicks());
        int i = 0;
        // Advances to the first segment whose end tick is at or past t; stopping at n − 2 keeps i
        // + 1 a valid index.
        while (i < n - 2 && t > keys.get(i + 1).tick()) {
            i++;
        }
        Key k1 = keys.get(i);
        Key k2 = keys.get(i + 1);
        // The floor of 1 guards keys with equal ticks, and the clamp on u keeps the blend in range
        // for that case.
        double dt = Math.max(1, k2.tick() - k1.tick());
        double u = Mth.clamp((t - k1.tick()) / dt, 0, 1);
        double u2 = u * u;
        double u3 = u2 * u;
        // At u = 0 only h00 is 1, and at u = 1 only h01 is 1, so the curve passes exactly through
        // each key.
        double h00 = 2 * u3 - 3 * u2 + 1;
        double h10 = u3 - 2 * u2 + u;
        double h01 = -2 * u3 + 3 * u2;
        double h11 = u3 - u2;
        double[] a = comp(k1);
        double[] b = comp(k2);
        double[] m1 = tangent(i);
        double[] m2 = tangent(i + 1);
        double[] r = new double[5];
        for (int j = 0; j < 5; j++) {
            // Tangents are per tick, so they are multiplied by dt to fit u's 0..1 range. At u =
            // 0.5 the weights are 0.5, 0.125, 0.5 and −0.125.
            r[j] = h00 * a[j] + h10 * dt * m1[j] + h01 * b[j] + h11 * dt * m2[j];
        }
        // Yaw is not wrapped, so keys at 350 and 10 blend through 180 rather than across 0. Pitch
        // is clamped to the vertical range.
        return new Pose(new Vec3(r[0], r[1], r[2]), (float) r[3], Mth.clamp((float) r[4], -90f, 90f));
    }

    /** Used when neither the configured nor the default preset is loaded: a slow dolly. */
    public static final CinematicPreset FALLBACK = new CinematicPreset(
            "introjourney:fallback", "Fallback", 40, 0,
            List.of(
                    new Key(0, new Vec3(0, 2.0, 4.6), 206f, 10f),
                    new Key(120, new Vec3(0, 2.1, 3.4), 206f, 12f)),
            List.of());
}
