/*
 * Immutable WatchEvent carrying the requested play or pause state as one flag. Equality and
 * hashCode rely on that flag alone, so every true instance equals every other true instance, and
 * the same holds for false.
 */
package live.vync.features.cylara.watch;

public final class SetPlaying implements WatchEvent {
    public final boolean playing;

    public SetPlaying(boolean playing) {
        this.playing = playing;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SetPlaying)) {
            return false;
        }
        SetPlaying that = (SetPlaying) other;
        return playing == that.playing;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(playing);
    }

    @Override
    public final String toString() {
        return "SetPlaying(playing=" + playing + ")";
    }
}
