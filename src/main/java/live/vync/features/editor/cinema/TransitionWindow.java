/*
 * Transition of a given type lasting durationUs microseconds, with equality over type and
 * duration.
 */
package live.vync.features.editor.cinema;

public final class TransitionWindow {
    public final long durationUs;
    public final TransitionType type;

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TransitionWindow)) {
            return false;
        }
        TransitionWindow transitionWindow = (TransitionWindow) obj;
        return this.type == transitionWindow.type && this.durationUs == transitionWindow.durationUs;
    }

    public final int hashCode() {
        // Calls type.hashCode(), so a null type throws NullPointerException when the window is
        // hashed.
        return Long.hashCode(this.durationUs) + (this.type.hashCode() * 31);
    }

    public final String toString() {
        return "TransitionWindow(type=" + this.type + ", durationUs=" + this.durationUs + ")";
    }

    /**
     * The constructor takes the duration first, while toString prints the type first.
     */
    public TransitionWindow(long j, TransitionType transitionType) {
        this.type = transitionType;
        this.durationUs = j;
    }
}
