/*
 * Value holder for one feed viewing session: a fixed start time plus a mutable highest percentage
 * reached and a mutable interaction flag. Equality, hash and string form all cover the three
 * fields, so two sessions with the same start time stop being equal once either mutable field
 * changes.
 */
package live.vync.features.home.utils;


public final class FeedSession {
    public final long startTime;
    public boolean hasInteraction;
    public float maxPercentage;

    public FeedSession(long startTime) {
        this.startTime = startTime;
        this.maxPercentage = 0.0f;
        this.hasInteraction = false;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FeedSession)) {
            return false;
        }
        FeedSession other = (FeedSession) obj;
        // Float.compare treats NaN as equal to NaN and 0.0 as different from -0.0, unlike the ==
        // operator.
        if (this.startTime == other.startTime && Float.compare(this.maxPercentage, other.maxPercentage) == 0 && this.hasInteraction == other.hasInteraction) {
            return true;
        }
        return false;
    }

    /**
     * The mutable fields feed the hash, so a session used as a hash-set member or map key must not
     * have them changed while stored.
     */
    public final int hashCode() {
        int i = Long.hashCode(this.startTime) * 31;
        int combined = ((i) + Float.hashCode(this.maxPercentage)) * 31;
        return Boolean.hashCode(this.hasInteraction) + combined;
    }

    public final String toString() {
        return "FeedSession(startTime=" + this.startTime + ", maxPercentage=" + this.maxPercentage + ", hasInteraction=" + this.hasInteraction + ')';
    }
}
