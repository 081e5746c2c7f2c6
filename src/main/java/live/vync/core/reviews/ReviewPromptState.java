/*
 * Immutable value holding two review-prompt counters and two millisecond timestamps; equals,
 * hashCode and toString all use all four fields.
 */
package live.vync.core.reviews;


/**
 * In-app review eligibility counters.
 */
public final class ReviewPromptState {
    public final int sessionCount;
    public final int meaningfulActionCount;
    public final long firstSignalAtMillis;
    public final long lastPromptedAtMillis;

    public ReviewPromptState(int sessionCount, int meaningfulActionCount, long firstSignalAtMillis,
            long lastPromptedAtMillis) {
        this.sessionCount = sessionCount;
        this.meaningfulActionCount = meaningfulActionCount;
        this.firstSignalAtMillis = firstSignalAtMillis;
        this.lastPromptedAtMillis = lastPromptedAtMillis;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // instanceof also rejects null. The class is final, so no subclass can make equality
        // asymmetric.
        if (!(o instanceof ReviewPromptState)) {
            return false;
        }
        ReviewPromptState other = (ReviewPromptState) o;
        if (sessionCount != other.sessionCount) {
            return false;
        }
        if (meaningfulActionCount != other.meaningfulActionCount) {
            return false;
        }
        // The long timestamps must match exactly; there is no tolerance window.
        if (firstSignalAtMillis != other.firstSignalAtMillis) {
            return false;
        }
        return lastPromptedAtMillis == other.lastPromptedAtMillis;
    }

    @Override
    public final int hashCode() {
        // Standard 31-multiplier chain: ((s*31 + m)*31 + hash(f))*31 + hash(l), wrapping on int
        // overflow. With all four fields 1, this gives 31, 32, 992, 993, 30783 and finally 30784.
        int result = Integer.hashCode(sessionCount) * 31;
        int combined = ((result + Integer.hashCode(meaningfulActionCount)) * 31 + Long.hashCode(firstSignalAtMillis)) * 31;
        return Long.hashCode(lastPromptedAtMillis) + combined;
    }

    @Override
    public final String toString() {
        // Output looks like ReviewPromptState(sessionCount=2, meaningfulActionCount=5,
        // firstSignalAtMillis=0, lastPromptedAtMillis=0).
        return new StringBuilder("ReviewPromptState(sessionCount=").append(sessionCount)
                .append(", meaningfulActionCount=").append(meaningfulActionCount)
                .append(", firstSignalAtMillis=").append(firstSignalAtMillis).append(", lastPromptedAtMillis=").append(lastPromptedAtMillis)
                .append(")").toString();
    }
}
