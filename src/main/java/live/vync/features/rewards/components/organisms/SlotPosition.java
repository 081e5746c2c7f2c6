package live.vync.features.rewards.components.organisms;

import androidx.compose.ui.unit.Dp;



/**
 * Value type for a slot's placement. x and y hold Dp values as raw floats.
 */
public final class SlotPosition {
    public final float scale;
    public final float x;
    public final float y;
    public final float zIndex;

    public SlotPosition(float x, float y, float scale, float zIndex) {
        this.x = x;
        this.y = y;
        this.scale = scale;
        this.zIndex = zIndex;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SlotPosition)) {
            return false;
        }
        SlotPosition slotPosition = (SlotPosition) obj;
        // scale and zIndex use Float.compare, so NaN equals NaN while 0.0f and -0.0f differ.
        return Dp.equals_impl0(this.x, slotPosition.x) && Dp.equals_impl0(this.y, slotPosition.y) && Float.compare(this.scale, slotPosition.scale) == 0 && Float.compare(this.zIndex, slotPosition.zIndex) == 0;
    }

    @Override
    public final int hashCode() {
        // Fields are folded in the same order equals checks them. A field added to one must also
        // go into the other.
        int hash = Dp.hashCode_impl(this.x) * 31;
        hash = ((hash) + Float.hashCode(this.y)) * 31;
        hash = ((hash) + Float.hashCode(this.scale)) * 31;
        return Float.hashCode(this.zIndex) + hash;
    }

    @Override
    public final String toString() {
        return new StringBuilder("SlotPosition(x=").append(Dp.toString_impl(this.x)).append(", y=").append(Dp.toString_impl(this.y)).append(", scale=")
                .append(this.scale)
                .append(", zIndex=")
                .append(this.zIndex)
                .append(")")
                .toString();
    }
}
