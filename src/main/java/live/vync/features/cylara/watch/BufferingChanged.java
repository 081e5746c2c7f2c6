/*
 * Immutable WatchEvent carrying a single buffering flag. Equality and hashCode depend only on that
 * flag, so any two instances built with the same value compare equal and hash alike, and toString
 * prints the flag for logging.
 */
package live.vync.features.cylara.watch;

public final class BufferingChanged implements WatchEvent {
    public final boolean buffering;

    public BufferingChanged(boolean buffering) {
        this.buffering = buffering;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof BufferingChanged)) {
            return false;
        }
        BufferingChanged that = (BufferingChanged) other;
        return buffering == that.buffering;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(buffering);
    }

    @Override
    public final String toString() {
        return "BufferingChanged(buffering=" + buffering + ")";
    }
}
