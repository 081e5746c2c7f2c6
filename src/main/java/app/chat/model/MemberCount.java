/*
 * Immutable ConnectionState2 carrying one int count, set from the constructor's roster argument;
 * equality and hash use only that count.
 */
package app.chat.model;


public final class MemberCount  implements ConnectionState2 {
    public final int count;

    public MemberCount(int roster) {
        this.count = roster;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof MemberCount)) {
            return false;
        }
        MemberCount part = (MemberCount) other;
        return this.count == part.count;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.count);
    }

    @Override
    public final String toString() {
        // Prints under the label Members rather than the class name, for example
        // Members(count=12).
        return "Members(count=" + this.count + ")";
    }
}
