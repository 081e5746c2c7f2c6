/*
 * Immutable 3D float vector whose operations each return a new Vec3. Quat, QuatFactory and
 * DieGeometry build on its plus, scale, dot, cross and normalize.
 */
package live.vync.features.cylara.game.ludo.motion;


public final class Vec3 {
    public final float x;
    public final float y;
    public final float z;

    public Vec3(float x, float y, float z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public final Vec3 plus(Vec3 other) {
        return new Vec3(this.x + other.x, this.y + other.y, this.z + other.z);
    }

    public final Vec3 scale(float k) {
        return new Vec3(this.x * k, this.y * k, this.z * k);
    }

    public final float dot(Vec3 other) {
        return this.x * other.x + this.y * other.y + this.z * other.z;
    }

    public final Vec3 cross(Vec3 other) {
        // Right-handed cross product: (1,0,0) × (0,1,0) = (0,0,1), so x-axis × y-axis gives the
        // z-axis.
        return new Vec3(this.y * other.z - this.z * other.y, this.z * other.x - this.x * other.z, this.x * other.y - this.y * other.x);
    }

    // Unit vector in this direction; near-zero vectors fall back to +z.
    public final Vec3 normalize() {
        float n = (float)Math.sqrt((double)this.dot(this));
        // The 1e-6 cutoff avoids dividing by a near-zero length. As an example, (3, 0, 4) has
        // length 5 and becomes (0.6, 0, 0.8).
        Vec3 result = n < 1.0E-6F ? new Vec3(0.0F, 0.0F, 1.0F) : new Vec3(this.x / n, this.y / n, this.z / n);
        return result;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Vec3)) {
            return false;
        }
        Vec3 that = (Vec3)other;
        // Float.compare treats NaN as equal to itself and 0.0 as different from -0.0, consistent
        // with the bit-based Float.hashCode in hashCode.
        return Float.compare(this.x, that.x) == 0
                && Float.compare(this.y, that.y) == 0
                && Float.compare(this.z, that.z) == 0;
    }

    @Override
    public final int hashCode() {
        // Folds x, y and z with multiplier 31, so equal vectors always share a hash.
        int result = Float.hashCode(this.x) * 31;
        result = (result + Float.hashCode(this.y)) * 31;
        return Float.hashCode(this.z) + result;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("Vec3(x=").append(this.x).append(", y=").append(this.y).append(", z=");
        return builder.append(this.z).append(")").toString();
    }
}
