/*
 * Immutable value describing one burst: an id, a center point stored as the packed long form of a
 * Compose Offset, and a start time in milliseconds, with value equality over all three fields.
 */
package live.vync.features.video.components;

import androidx.compose.ui.geometry.Offset;

public final class HeartBurst {
    public final long id;
    public final long center; // Offset
    public final long startTimeMs;

    public HeartBurst(long id, long center, long startTimeMs) {
        this.id = id;
        this.center = center;
        this.startTimeMs = startTimeMs;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof HeartBurst)) return false;
        HeartBurst other = (HeartBurst) obj;
        if (this.id != other.id) return false;
        // center is compared through Offset's own equality rather than as a raw long.
        if (!Offset.equals_impl0(this.center, other.center)) return false;
        if (this.startTimeMs != other.startTimeMs) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Combines id, center and start time with multiplier 31, matching the fields that equals
        // checks.
        return (((Long.hashCode(this.id) * 31) + Offset.hashCode_impl(this.center)) * 31) + Long.hashCode(this.startTimeMs);
    }

    @Override
    public String toString() {
        return "HeartBurst(id=" + this.id + ", center=" + Offset.toString_impl(this.center) + ", startTimeMs=" + this.startTimeMs + ")";
    }
}
