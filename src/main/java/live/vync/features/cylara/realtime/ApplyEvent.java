/*
 * Result that tells the caller to apply an event; gap is true when sequence numbers were skipped.
 * Equality, hash code and the string form all depend on gap alone.
 */
package live.vync.features.cylara.realtime;

public final class ApplyEvent implements RealtimeResult {
    public final boolean gap;

    public ApplyEvent(boolean gap) {
        this.gap = gap;
    }

    public final boolean getGap() {
        return this.gap;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (other instanceof ApplyEvent) {
            ApplyEvent otherApply = (ApplyEvent) other;
            if (this.gap == otherApply.gap) return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.gap);
    }

    @Override
    public final String toString() {
        return "Apply(gap=" + this.gap + ")";
    }
}
