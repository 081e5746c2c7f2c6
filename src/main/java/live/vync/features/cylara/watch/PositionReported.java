/*
 * Immutable WatchEvent carrying one playback position in milliseconds. equals compares only
 * positionMs and hashCode uses Long.hashCode of it, so two reports of the same millisecond are
 * equal. Nothing here rejects negative or out-of-range positions.
 */
package live.vync.features.cylara.watch;


public final class PositionReported implements WatchEvent {
    public final long positionMs;

    public PositionReported(long positionMs) {
        this.positionMs = positionMs;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PositionReported)) {
            return false;
        }
        PositionReported that = (PositionReported) other;
        return positionMs == that.positionMs;
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(positionMs);
    }

    @Override
    public final String toString() {
        return "PositionReported(positionMs=" + positionMs + ")";
    }
}
