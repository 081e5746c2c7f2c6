/*
 * Immutable rectangle of four float edges with value equality, hashing and a readable toString.
 */
package live.vync.features.editor.cinema;

public final class CropNdc {
    public final float bottom;
    public final float left;
    public final float right;
    public final float top;

    /**
     * The constructor takes left, right, bottom, top in that order, so swapping the last two flips
     * the rectangle vertically.
     */
    public CropNdc(float f, float f2, float f3, float f4) {
        this.left = f;
        this.right = f2;
        this.bottom = f3;
        this.top = f4;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CropNdc)) {
            return false;
        }
        CropNdc cropNdc = (CropNdc) obj;
        // Float.compare makes NaN equal to NaN and treats 0.0 and -0.0 as different, unlike ==.
        return Float.compare(this.left, cropNdc.left) == 0 && Float.compare(this.right, cropNdc.right) == 0 && Float.compare(this.bottom, cropNdc.bottom) == 0 && Float.compare(this.top, cropNdc.top) == 0;
    }

    public final int hashCode() {
        return Float.hashCode(this.top) + ((((Float.hashCode(this.left) * 31) + Float.hashCode(this.right)) * 31) + Float.hashCode(this.bottom)) * 31;
    }

    public final String toString() {
        StringBuilder sbE = new StringBuilder("CropNdc(left=").append(this.left).append(", right=").append(this.right).append(", bottom=");
        sbE.append(this.bottom);
        sbE.append(", top=");
        sbE.append(this.top);
        sbE.append(")");
        return sbE.toString();
    }
}
