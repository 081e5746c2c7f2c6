/*
 * Session state that records why a session ended; equality compares the reasons with ==.
 */
package live.vync.core.voice;

public final class SessionEnded implements SessionState {
    public final SessionEndReason reason;

    public SessionEnded(SessionEndReason reason) {
        this.reason = reason;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SessionEnded)) return false;
        SessionEnded that = (SessionEnded) o;
        return reason == that.reason;
    }

    @Override
    public int hashCode() {
        // Requires a non-null reason, because reason.hashCode is called directly.
        return reason.hashCode();
    }

    @Override
    public String toString() {
        return "Ended(reason=" + reason + ")";
    }
}
