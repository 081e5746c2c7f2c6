/*
 * Mutable float rectangle given by x, y, width and height, with two text forms chosen at
 * construction.
 */
package canvas;



public final class FloatRect {
    // 0 prints as "Float{...}", anything else as "[x y w h]"
    public final int format;
    public float height;
    public float width;
    public float x;
    public float y;

    /**
     * Leaves all four values at 0.0 and selects the Float{...} text form.
     */
    public FloatRect() {
        this.format = 0;
    }

    public FloatRect(float f, float f2, float f3, float f4) {
        this.format = 1;
        this.x = f;
        this.y = f2;
        this.width = f3;
        this.height = f4;
    }

    /**
     * Copies the four values but always uses the bracket form, even when the source used format 0.
     */
    public FloatRect(FloatRect floatRect) {
        this.format = 1;
        this.x = floatRect.x;
        this.y = floatRect.y;
        this.width = floatRect.width;
        this.height = floatRect.height;
    }

    /**
     * Edges are derived, not stored: y=2 with height=4 gives 6.0, and getRight works the same with
     * x and width.
     */
    public float getBottom() {
        return this.y + this.height;
    }

    public float getRight() {
        return this.x + this.width;
    }

    /**
     * E.g. new FloatRect(1, 2, 3, 4) prints "[1.0 2.0 3.0 4.0]", while new FloatRect() prints
     * "Float{x=0.0, y=0.0, w=0.0, h=0.0}".
     */
    public String toString() {
        switch (this.format) {
            case 0: {
                StringBuilder sb = new StringBuilder("Float{x=");
                sb.append(this.x);
                sb.append(", y=");
                sb.append(this.y);
                sb.append(", w=");
                sb.append(this.width);
                sb.append(", h=");
                return sb.append(this.height).append('}').toString();
            }
            default: {
                StringBuilder sb = new StringBuilder("[");
                sb.append(this.x);
                sb.append(" ");
                sb.append(this.y);
                sb.append(" ");
                sb.append(this.width);
                sb.append(" ");
                return sb.append(this.height).append("]").toString();
            }
        }
    }
}
