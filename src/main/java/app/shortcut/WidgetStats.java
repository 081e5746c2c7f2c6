/*
 * An immutable pair of unread message and live room counts, with value-based equality, hashing and
 * a readable toString.
 */
package app.shortcut;

public final class WidgetStats {
    public final int unreadMessages;
    public final int liveRooms;

    public WidgetStats(int unreadMessages, int liveRooms) {
        this.unreadMessages = unreadMessages;
        this.liveRooms = liveRooms;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof WidgetStats)) {
            return false;
        }
        WidgetStats widgetStats = (WidgetStats) obj;
        return this.unreadMessages == widgetStats.unreadMessages && this.liveRooms == widgetStats.liveRooms;
    }

    public final int hashCode() {
        // Computes 31 * unreadMessages + liveRooms, since Integer.hashCode returns its argument.
        // For example, (2, 5) hashes to 67, and equal pairs always hash alike because equals
        // compares the same two fields.
        return Integer.hashCode(this.liveRooms) + Integer.hashCode(this.unreadMessages) * 31;
    }

    public final String toString() {
        return "WidgetStats(unreadMessages=" + this.unreadMessages + ", liveRooms=" + this.liveRooms + ")";
    }
}
