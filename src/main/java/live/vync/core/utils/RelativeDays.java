/*
 * Immutable relative time counted in days. Two instances are equal exactly when their counts
 * match. The hash is Integer.hashCode of the count, which is the count itself, so a count of 3
 * hashes to 3 and prints as Days(count=3).
 */
package live.vync.core.utils;


public final class RelativeDays implements RelativeTime {
    public final int getCount() {
        return this.count;
    }

    public final int count;

    public RelativeDays(int count) {
        this.count = count;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RelativeDays)) {
            return false;
        }
        RelativeDays relativeDays = (RelativeDays) obj;
        if (this.count == relativeDays.count) {
            return true;
        }
        return false;
    }

    public final int hashCode() {
        return Integer.hashCode(this.count);
    }

    public final String toString() {
        return "Days(count=" + this.count + ")";
    }
}
