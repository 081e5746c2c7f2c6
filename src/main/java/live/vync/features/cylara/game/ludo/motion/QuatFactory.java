/*
 * Builds rotation quaternions from an axis and an angle given in radians.
 */
package live.vync.features.cylara.game.ludo.motion;

public final class QuatFactory {
    public QuatFactory() {
    }

    public static Quat fromAxisAngle(Vec3 axis, float angle) {
        // Normalizing first keeps the result unit length; a near-zero axis becomes +z.
        Vec3 unit = axis.normalize();
        float h = angle / 2.0F;
        float s = (float)Math.sin((double)h);
        return new Quat((float)Math.cos((double)h), unit.x * s, unit.y * s, unit.z * s);
    }
}
