/*
 * Immutable pair of a participant count and a live flag, with equality and hashing over both
 * fields. Example: new ParticipantCount(3, true) prints as People(count=3, isLiveCount=true) and
 * equals any other instance holding 3 and true.
 */
package app.content;

public final class ParticipantCount {
    public final int count;
    public final boolean isLiveCount;

    public ParticipantCount(int count, boolean isLiveCount) {
        this.count = count;
        this.isLiveCount = isLiveCount;
    }

    public String toString() {
        return "People(count=" + this.count + ", isLiveCount=" + this.isLiveCount + ')';
    }

    public int hashCode() {
        return (Integer.hashCode(this.count) * 31) + Boolean.hashCode(this.isLiveCount);
    }

    public boolean equals(Object other) {
        if (this != other) {
            if (!(other instanceof ParticipantCount) || this.count != ((ParticipantCount) other).count || this.isLiveCount != ((ParticipantCount) other).isLiveCount) {
                return false;
            }
            return true;
        }
        return true;
    }
}
