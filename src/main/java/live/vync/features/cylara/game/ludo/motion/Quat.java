/*
 * Immutable quaternion (w, x, y, z) used to turn Vec3 points. Instances are built directly or
 * through QuatFactory.fromAxisAngle, and rotate applies the rotation to a vector.
 */
package live.vync.features.cylara.game.ludo.motion;


/**
 * Minimal quaternion algebra.
 */
public final class Quat {
    public static final QuatFactory Companion = new QuatFactory();
    /**
     * Means no rotation: rotate returns v unchanged because u is zero and w² is 1.
     */
    public static final Quat IDENTITY = new Quat(1.0F, 0.0F, 0.0F, 0.0F);
    public final float w;
    public final float x;
    public final float y;
    public final float z;

    public Quat(float w, float x, float y, float z) {
        this.w = w;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    // Rotates v: 2(u·v)u + (w² - u·u)v + 2w(u × v), with u = (x, y, z).
    public final Vec3 rotate(Vec3 v) {
        // With w = z = 0.7071 (a quarter turn about +z), v = (1, 0, 0) gives u·v = 0 and w² − u·u
        // = 0, leaving 2w(u × v) = (0, 1, 0). A non-unit quaternion also scales v by w² + u·u.
        float qw = this.w;
        float qx = this.x;
        float qy = this.y;
        float qz = this.z;
        Vec3 qv = new Vec3(qx, qy, qz);
        Vec3 t = qv.scale(qv.dot(v) * 2.0F);
        return t.plus(v.scale(qw * qw - qv.dot(qv))).plus(qv.cross(v).scale(qw * 2.0F));
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Quat)) {
            return false;
        }
        Quat that = (Quat)other;
        // Float.compare makes NaN equal to NaN and 0.0 differ from -0.0, matching the bit-based
        // Float.hashCode used in hashCode.
        return Float.compare(this.w, that.w) == 0
                && Float.compare(this.x, that.x) == 0
                && Float.compare(this.y, that.y) == 0
                && Float.compare(this.z, that.z) == 0;
    }

    @Override
    public final int hashCode() {
        int result = Float.hashCode(this.w) * 31;
        result = (result + Float.hashCode(this.x)) * 31;
        result = (result + Float.hashCode(this.y)) * 31;
        return Float.hashCode(this.z) + result;
    }

    @Override
    public final String toString() {
        return new StringBuilder("Quat(w=").append(this.w).append(", x=").append(this.x).append(", y=").append(this.y).append(", z=").append(this.z).append(")").toString();
    }
}
