/*
 * Immutable value holding a width, a height and an x/y offset as floats, with value-based
 * equality, a matching hash and a readable string form.
 */
package live.vync.features.cylara.game.ludo.ui;


public final class ArtworkLayout {
    public final float width;
    public final float height;
    public final float offsetX;
    public final float offsetY;

    public ArtworkLayout(float width, float height, float offsetX, float offsetY) {
        this.width = width;
        this.height = height;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ArtworkLayout)) {
            return false;
        }
        ArtworkLayout artworkLayout = (ArtworkLayout) obj;
        // Float.compare treats two NaN values as equal and tells 0.0 apart from -0.0, so equality
        // agrees with the Float.hashCode values used in hashCode.
        return Float.compare(this.width, artworkLayout.width) == 0 && Float.compare(this.height, artworkLayout.height) == 0 && Float.compare(this.offsetX, artworkLayout.offsetX) == 0 && Float.compare(this.offsetY, artworkLayout.offsetY) == 0;
    }

    public final int hashCode() {
        // Combines the four hashes as ((width*31 + height)*31 + offsetX)*31 + offsetY; for
        // example, component hashes 1, 2, 3 and 4 give 31810.
        return Float.hashCode(this.offsetY) + ((((Float.hashCode(this.width) * 31) + Float.hashCode(this.height)) * 31) + Float.hashCode(this.offsetX)) * 31;
    }

    public final String toString() {
        float width = this.width;
        float height = this.height;
        float offsetX = this.offsetX;
        float offsetY = this.offsetY;
        // Produces text such as ArtworkLayout(width=100.0, height=50.0, offsetX=0.0, offsetY=0.0).
        StringBuilder builder = new StringBuilder("ArtworkLayout(width=").append(width).append(", height=").append(height).append(", offsetX=");
        builder.append(offsetX);
        builder.append(", offsetY=");
        builder.append(offsetY);
        builder.append(")");
        return builder.toString();
    }
}
