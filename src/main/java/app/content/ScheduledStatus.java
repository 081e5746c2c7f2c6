/*
 * Stateless RoomStatus for a scheduled room, shared as the instance singleton; any two
 * ScheduledStatus objects are equal and share one fixed hash.
 */
package app.content;

public final class ScheduledStatus implements RoomStatus {
    public static final ScheduledStatus instance = new ScheduledStatus();

    public String toString() {
        return "StatusScheduled";
    }

    public int hashCode() {
        return 2130098109;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ScheduledStatus)) {
            return false;
        }
        return true;
    }
}
