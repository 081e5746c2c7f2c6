/*
 * Microsecond gap value, compared and hashed by durationUs alone. Unlike GapMs it does not extend
 * TimelineSegment.
 */
package live.vync.features.editor.cinema;


public final class GapUs {
    public final long durationUs;

    public GapUs(long j) {
        this.durationUs = j;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GapUs)) {
            return false;
        }
        GapUs gapUs = (GapUs) obj;
        return this.durationUs == gapUs.durationUs;
    }

    public final int hashCode() {
        return Long.hashCode(this.durationUs);
    }

    /**
     * Prints Gap(durationUs=...), which is distinguishable from GapMs output only by the field
     * label.
     */
    public final String toString() {
        return "Gap(durationUs=" + this.durationUs + ")";
    }
}
