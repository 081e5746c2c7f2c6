/*
 * The validation result for an empty question. Any two instances are equal, and all share one
 * fixed hash.
 */
package live.vync.features.messaging.polls;

public final class QuestionEmpty implements PollValidationError {
    /**
     * The class can still be constructed elsewhere, but equals treats any instance as equal to
     * INSTANCE.
     */
    public static final QuestionEmpty INSTANCE = new QuestionEmpty();

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof QuestionEmpty)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // A constant hash matches equals, since all instances are equal.
        return 1616072009;
    }

    @Override
    public String toString() {
        return "QuestionEmpty";
    }
}
