/*
 * Timeline segment that represents a gap lasting durationMs milliseconds. Equality and hashing use
 * only the duration.
 */
package live.vync.features.editor.cinema;


public final class GapMs extends TimelineSegment {
    public final long durationMs;

    public GapMs(long j) {
        this.durationMs = j;
    }

    public final long getDurationMs() {
        return this.durationMs;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A GapUs with the same number is not equal, because only GapMs instances match.
        if (!(obj instanceof GapMs)) {
            return false;
        }
        GapMs gapMs = (GapMs) obj;
        return this.durationMs == gapMs.durationMs;
    }

    public final int hashCode() {
        return Long.hashCode(this.durationMs);
    }

    public final String toString() {
        return "Gap(durationMs=" + this.durationMs + ")";
    }
}
