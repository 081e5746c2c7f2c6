/*
 * Immutable WatchEvent asking playback to move to positionMs. WatchSeekLambda builds it from a
 * fraction of the known duration. Equality and hash use only positionMs, so repeated seeks to one
 * millisecond compare equal.
 */
package live.vync.features.cylara.watch;


public final class SeekTo implements WatchEvent {
    public final long positionMs;

    public SeekTo(long positionMs) {
        this.positionMs = positionMs;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SeekTo)) {
            return false;
        }
        SeekTo that = (SeekTo) other;
        return positionMs == that.positionMs;
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(positionMs);
    }

    @Override
    public final String toString() {
        return "SeekTo(positionMs=" + positionMs + ")";
    }
}
