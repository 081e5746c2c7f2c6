/*
 * Count-free relative time shared through INSTANCE. equals accepts any RelativeJustNow and
 * hashCode is a fixed constant, so even a separately built instance matches INSTANCE in sets and
 * maps.
 */
package live.vync.core.utils;

public final class RelativeJustNow implements RelativeTime {

    public static final RelativeJustNow INSTANCE;

    static {
        RelativeJustNow relativeJustNow = new RelativeJustNow();
        INSTANCE = relativeJustNow;
    }


    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof RelativeJustNow)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        return 486760963;
    }

    public String toString() {
        return "JustNow";
    }
}
