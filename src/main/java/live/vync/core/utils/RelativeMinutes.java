/*
 * Relative time counted in minutes; equality needs the same class and count, and a count of 15
 * prints as Minutes(count=15). No range check is made, so zero or negative counts are stored as
 * given.
 */
package live.vync.core.utils;


public final class RelativeMinutes implements RelativeTime {

    public final int count;

    public int getCount() {
        return this.count;
    }

    public RelativeMinutes(int count) {
        this.count = count;
    }

    public boolean equals(Object other) {
        if (this != other) {
            if (!(other instanceof RelativeMinutes)) {
                return false;
            } else {
                if (this.count != ((RelativeMinutes) other).count) {
                    return false;
                }

            }
        }
        return true;
    }

    public int hashCode() {
        return Integer.hashCode(this.count);
    }

    public String toString() {
        return "Minutes(count=" + this.count + ")";
    }
}
