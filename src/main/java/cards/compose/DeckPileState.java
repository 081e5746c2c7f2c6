/*
 * Immutable value holding a deck pile's width, type scale and riffling flag, compared field by
 * field.
 */
package cards.compose;

public final class DeckPileState {
    public final float width;
    public final boolean isRiffling;
    public final float typeScale;

    /**
     * Parameters come in width, typeScale, isRiffling order, which differs from the field order.
     */
    public DeckPileState(float width, float typeScale, boolean isRiffling) {
        this.width = width;
        this.isRiffling = isRiffling;
        this.typeScale = typeScale;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof DeckPileState that)) return false;
        // Float.compare treats NaN as equal to NaN but tells 0.0 apart from -0.0, unlike ==.
        return Float.compare(this.width, that.width) == 0
                && this.isRiffling == that.isRiffling
                && Float.compare(this.typeScale, that.typeScale) == 0;
    }

    @Override
    public int hashCode() {
        int result = (Float.hashCode(width) * 31 + Boolean.hashCode(isRiffling)) * 31;
        return Float.hashCode(typeScale) + result;
    }

    @Override
    public String toString() {
        // Width is printed with a ".dp" suffix, so a width of 12.0 shows as "width=12.0.dp".
        return "DeckPileState(width=" +
                this.width + ".dp, isRiffling=" +
                this.isRiffling + ", typeScale=" +
                this.typeScale + ")";
    }
}
