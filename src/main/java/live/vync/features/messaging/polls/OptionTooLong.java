/*
 * A validation result that holds the position of the option that failed.
 */
package live.vync.features.messaging.polls;


public final class OptionTooLong implements PollValidationError {
    public final int index;

    public OptionTooLong(int index) {
        this.index = index;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof OptionTooLong)) return false;
        // Two results are equal only when their index is the same.
        return this.index == ((OptionTooLong) other).index;
    }

    @Override
    public int hashCode() {
        // Integer.hashCode returns the value itself, so OptionTooLong(3) hashes to 3, which
        // matches equals.
        return Integer.hashCode(this.index);
    }

    @Override
    public String toString() {
        return "OptionTooLong(index=" + this.index + ")";
    }
}
