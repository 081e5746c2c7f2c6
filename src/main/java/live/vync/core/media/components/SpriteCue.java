/*
 * Value object for one sprite-sheet crop, compared on all six fields; equals and hashCode agree,
 * so equal cues can serve as map or set keys.
 */
package live.vync.core.media.components;

/**
 * A single sprite-sheet cue: the crop rectangle within the image for a time range.
 */
public final class SpriteCue {
    public final long startMs;
    public final long endMs;

    public final int offsetX;
    public final int offsetY;
    public final int width;
    public final int height;

    public SpriteCue(long startMs, long endMs, int offsetX, int offsetY, int width, int height) {
        this.startMs = startMs;
        this.endMs = endMs;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.width = width;
        this.height = height;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof SpriteCue)) return false;

        SpriteCue that = (SpriteCue) other;
        return startMs == that.startMs
                && endMs == that.endMs
                && offsetX == that.offsetX
                && offsetY == that.offsetY
                && width == that.width
                && height == that.height;
    }

    @Override
    public int hashCode() {
        // Folds the fields in declaration order with multiplier 31; for startMs 0, endMs 1000, x
        // 0, y 0, width 160, height 90 the running result is 0, 1000, 31000, 961000, 29791160 and
        // finally 923526050.
        int result = Long.hashCode(startMs);
        result = 31 * result + Long.hashCode(endMs);
        result = 31 * result + offsetX;
        result = 31 * result + offsetY;
        result = 31 * result + width;
        result = 31 * result + height;
        return result;
    }

    @Override
    public String toString() {
        // Labels offsetX and offsetY as x and y, so logged text does not match the field names.
        return "SpriteCue(startMs=" + startMs
                + ", endMs=" + endMs
                + ", x=" + offsetX
                + ", y=" + offsetY
                + ", width=" + width
                + ", height=" + height + ")";
    }
}
