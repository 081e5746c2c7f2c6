/*
 * Stateless session state for reconnecting, shared through the INSTANCE singleton.
 */
package live.vync.core.voice;

public final class ReconnectingState implements SessionState {

    public static final ReconnectingState INSTANCE = new ReconnectingState();

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ReconnectingState)) return false;
        // Any two ReconnectingState objects are equal, so the fixed hash code keeps equals and
        // hashCode consistent.
        return true;
    }

    @Override
    public int hashCode() {
        return 1567233505;
    }

    @Override
    public String toString() {
        return "Reconnecting";
    }
}
