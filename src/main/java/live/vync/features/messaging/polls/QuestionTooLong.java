/*
 * The validation result for a question that is too long. Any two instances are equal, and all
 * share one fixed hash.
 */
package live.vync.features.messaging.polls;

public final class QuestionTooLong implements PollValidationError {
    /**
     * Other instances can be constructed, but equals treats any of them as equal to INSTANCE.
     */
    public static final QuestionTooLong INSTANCE = new QuestionTooLong();

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof QuestionTooLong)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // A constant hash matches equals, since all instances are equal.
        return -1250170132;
    }

    @Override
    public String toString() {
        return "QuestionTooLong";
    }
}
