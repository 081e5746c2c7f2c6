/*
 * Immutable triple of floats rx, ry and tilt with field-by-field value equality, a matching hash
 * and a readable toString.
 */
package live.vync.core.components.decor;

public final class DecorOrbit {
    public final float rx;
    public final float ry;
    public final float tilt;

    public DecorOrbit(final float rx, final float ry, final float tilt) {
        this.rx = rx;
        this.ry = ry;
        this.tilt = tilt;
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof DecorOrbit)) {
            return false;
        }
        final DecorOrbit other = (DecorOrbit) o;
        // Float.compare rather than == makes NaN equal to NaN and 0.0F differ from -0.0F, which
        // stays consistent with Float.hashCode.
        if (Float.compare(rx, other.rx) != 0) {
            return false;
        }
        if (Float.compare(ry, other.ry) != 0) {
            return false;
        }
        return Float.compare(tilt, other.tilt) == 0;
    }

    @Override
    public final int hashCode() {
        // Combines as (hash(rx) * 31 + hash(ry)) * 31 + hash(tilt), the usual 31-multiplier
        // scheme.
        int result = Float.hashCode(rx) * 31;
        result = (Float.hashCode(ry) + result) * 31;
        return Float.hashCode(tilt) + result;
    }

    @Override
    public final String toString() {
        return "DecorOrbit(rx=" + rx + ", ry=" + ry + ", tilt=" + tilt + ")";
    }
}
