/*
 * EntryAge variant carrying an hour count as a long; equality, hashing and printing all depend on
 * that count alone.
 */
package app.chat.model;


public final class Hours implements EntryAge {
    public final long count;

    public Hours(long count) {
        this.count = count;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Hours)) {
            return false;
        }
        Hours hours = (Hours) other;
        return this.count == hours.count;
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(this.count);
    }

    @Override
    public final String toString() {
        return "Hours(count=" + this.count + ")";
    }
}
