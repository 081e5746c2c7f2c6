/*
 * Immutable width and height pair in dp, compared by value so two frames of equal size can stand
 * in for each other as keys or state.
 */
package live.vync.features.messaging.components.molecules;

public final class FrameSize {
    public final float widthDp;
    public final float heightDp;

    public FrameSize(float widthDp, float heightDp) {
        this.widthDp = widthDp;
        this.heightDp = heightDp;
    }

    public final float getHeightDp() {
        return heightDp;
    }

    public final float getWidthDp() {
        return widthDp;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof FrameSize)) {
            return false;
        }
        FrameSize other = (FrameSize) o;
        // Float.compare instead of == makes NaN equal to NaN and 0.0 differ from -0.0, keeping
        // equals consistent with hashCode.
        if (Float.compare(widthDp, other.widthDp) != 0) {
            return false;
        }
        return Float.compare(heightDp, other.heightDp) == 0;
    }

    @Override
    public final int hashCode() {
        // Width hash times 31 plus height hash, so a 10 by 20 frame and a 20 by 10 frame usually
        // hash differently.
        int result = Float.hashCode(widthDp) * 31;
        return Float.hashCode(heightDp) + result;
    }

    @Override
    public final String toString() {
        // Prints under the name Frame, not FrameSize.
        return "Frame(widthDp=" + widthDp + ", heightDp=" + heightDp + ")";
    }
}
