/*
 * Relative time counted in hours and compared by count alone. Because equals checks the class
 * first, new RelativeHours(2) equals another RelativeHours(2) but never a RelativeDays(2).
 */
package live.vync.core.utils;


public final class RelativeHours implements RelativeTime {
    public final int getCount() {
        return this.count;
    }

    public final int count;

    public RelativeHours(int count) {
        this.count = count;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RelativeHours)) {
            return false;
        }
        RelativeHours relativeHours = (RelativeHours) obj;
        if (this.count == relativeHours.count) {
            return true;
        }
        return false;
    }

    public final int hashCode() {
        return Integer.hashCode(this.count);
    }

    public final String toString() {
        return "Hours(count=" + this.count + ")";
    }
}
