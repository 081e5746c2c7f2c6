/*
 * Minute count wrapped as an immutable EntryAge; equals compares only count, and toString prints
 * it as Minutes(count=n).
 */
package app.chat.model;


public final class Minutes implements EntryAge {
    public final long count;

    public Minutes(long count) {
        this.count = count;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Minutes)) {
            return false;
        }
        Minutes minutes = (Minutes) other;
        return this.count == minutes.count;
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(this.count);
    }

    @Override
    public final String toString() {
        return "Minutes(count=" + this.count + ")";
    }
}
