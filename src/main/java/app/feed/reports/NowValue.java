/*
 * Stateless singleton marker: every NowValue equals every other, hashes to one constant and prints
 * as "Now".
 */
package app.feed.reports;

public final class NowValue {
    public static final NowValue INSTANCE = new NowValue();

    public boolean equals(Object obj) {
        return this == obj || (obj instanceof NowValue);
    }

    public int hashCode() {
        return -1523823941;
    }

    public String toString() {
        return "Now";
    }
}
