/*
 * Fixed geometry for drawing a die as a cube with corners at ±1 on each axis. faceNormal gives
 * each face's outward axis, faceCorners picks that face's corners from cubeCorners, and project
 * maps a 3D point to screen x, y plus depth. Opposite faces add to seven: 1 and 6 lie on ±z, 2 and
 * 5 on ±x, 3 and 4 on ±y.
 */
package live.vync.features.cylara.game.ludo.motion;

import java.util.List;

import kotlin.Triple;
import kotlin.collections.CollectionsKt;

public final class DieGeometry {
    /**
     * Lists faces 1 to 6, each exactly once.
     */
    public static final List<Integer> faceOrder = CollectionsKt.listOf(new Integer[]{1, 2, 6, 5, 3, 4});
    /**
     * Same direction as faceNormal(1).
     */
    public static final Vec3 upAxis = new Vec3(0.0F, 0.0F, 1.0F);
    public static final List<Vec3> cubeCorners;

    static {
        // Corners 0 to 3 lie at z = -1 and corners 4 to 7 at z = +1, each ring running (-1,-1),
        // (1,-1), (1,1), (-1,1) in x, y. The indices returned by faceCorners depend on this order.
        cubeCorners = CollectionsKt.listOf(new Vec3[]{new Vec3(-1.0F, -1.0F, -1.0F), new Vec3(1.0F, -1.0F, -1.0F), new Vec3(1.0F, 1.0F, -1.0F), new Vec3(-1.0F, 1.0F, -1.0F), new Vec3(-1.0F, -1.0F, 1.0F), new Vec3(1.0F, -1.0F, 1.0F), new Vec3(1.0F, 1.0F, 1.0F), new Vec3(-1.0F, 1.0F, 1.0F)});
    }

    // Outward unit normal of the given face, or null for an invalid face.
    public static Vec3 faceNormal(int face) {
        switch(face) {
            case 1:
                return new Vec3(0.0F, 0.0F, 1.0F);
            case 2:
                return new Vec3(1.0F, 0.0F, 0.0F);
            case 3:
                return new Vec3(0.0F, 1.0F, 0.0F);
            case 4:
                return new Vec3(0.0F, -1.0F, 0.0F);
            case 5:
                return new Vec3(-1.0F, 0.0F, 0.0F);
            case 6:
                return new Vec3(0.0F, 0.0F, -1.0F);
            default:
                return null;
        }
    }

    // Indices into cubeCorners of the four corners of the given face, or null for an invalid face.
    public static List<Integer> faceCorners(int face) {
        switch(face) {
            case 1:
                // Each list is wound so the cross product of its first two edges points along
                // faceNormal. For face 1, edges 4→5 = (2,0,0) and 5→6 = (0,2,0) give +z.
                return CollectionsKt.listOf(new Integer[]{4, 5, 6, 7});
            case 2:
                return CollectionsKt.listOf(new Integer[]{5, 1, 2, 6});
            case 3:
                return CollectionsKt.listOf(new Integer[]{7, 6, 2, 3});
            case 4:
                return CollectionsKt.listOf(new Integer[]{0, 1, 5, 4});
            case 5:
                return CollectionsKt.listOf(new Integer[]{0, 4, 7, 3});
            case 6:
                return CollectionsKt.listOf(new Integer[]{1, 0, 3, 2});
            default:
                return null;
        }
    }

    // Perspective projection for a viewer at z = 6: returns the projected x, y and the depth.
    public static Triple<Float, Float, Float> project(Vec3 p) {
        float depth = 6.0F - p.z;
        float factor;
        // Clamps the scale near the viewer plane so the division cannot blow up. Cube points have
        // z in [-1, 1], so depth stays between 5 and 7; a corner at z = 1 scales by 6 / 5 = 1.2.
        if (Math.abs(depth) < 1.0E-4F) {
            factor = 10000.0F;
        } else {
            factor = 6.0F / depth;
        }

        float s = factor;
        Float projectedX = p.x * s;
        Float projectedY = p.y * s;
        return new Triple<>(projectedX, projectedY, depth);
    }
}
