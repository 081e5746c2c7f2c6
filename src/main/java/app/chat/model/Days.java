/*
 * Immutable EntryAge holding a whole count of days as a long; two instances are equal exactly when
 * their counts match.
 */
package app.chat.model;


public final class Days implements EntryAge {
    public final long count;

    public Days(long count) {
        this.count = count;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Days)) {
            return false;
        }
        Days days = (Days) other;
        return this.count == days.count;
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(this.count);
    }

    @Override
    public final String toString() {
        return "Days(count=" + this.count + ")";
    }
}
