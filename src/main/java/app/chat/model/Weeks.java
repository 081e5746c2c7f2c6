/*
 * Immutable week count for EntryAge; equality and hash follow its single long field.
 */
package app.chat.model;


public final class Weeks implements EntryAge {
    public final long count;

    public Weeks(long count) {
        this.count = count;
    }

    /**
     * Only another Weeks can be equal, so Weeks(1) never equals Days(1) even though both hold 1.
     */
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Weeks)) {
            return false;
        }
        Weeks weeks = (Weeks) other;
        return this.count == weeks.count;
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(this.count);
    }

    @Override
    public final String toString() {
        return "Weeks(count=" + this.count + ")";
    }
}
