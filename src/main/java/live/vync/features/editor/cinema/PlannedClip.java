/*
 * Pairs a clip's effective duration in microseconds with its transition type. Equality and hashing
 * use both fields.
 */
package live.vync.features.editor.cinema;

public final class PlannedClip {
    public final long effectiveDurationUs;
    public final TransitionType transition;

    public final long getEffectiveDurationUs() {
        return this.effectiveDurationUs;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PlannedClip)) {
            return false;
        }
        PlannedClip plannedClip = (PlannedClip) obj;
        return this.effectiveDurationUs == plannedClip.effectiveDurationUs && this.transition == plannedClip.transition;
    }

    public final int hashCode() {
        // The hash calls transition.hashCode(), so a null transition throws NullPointerException
        // here, even though equals and toString accept null.
        return this.transition.hashCode() + (Long.hashCode(this.effectiveDurationUs) * 31);
    }

    public final String toString() {
        return "PlannedClip(effectiveDurationUs=" + this.effectiveDurationUs + ", transition=" + this.transition + ")";
    }

    /**
     * The duration comes first and the transition second, the reverse of TransitionWindow's field
     * order.
     */
    public PlannedClip(long j, TransitionType transitionType) {
        this.effectiveDurationUs = j;
        this.transition = transitionType;
    }
}
