/*
 * Immutable bundle of six float measures, each named in dp, and one MenuSide. The floats are the
 * bubble, reaction bar and menu tops, the menu's height limit, its measured height, and the bubble
 * travel. Equality and hashing cover all seven fields, so two placements match only when every
 * measure and the side agree.
 */
package app.chat.model;



public final class MessageLiftPlacement {

    /**
     * Companion is one shared LiftPlacementCompanion instance, created when the class loads.
     */
    public static final LiftPlacementCompanion Companion = new LiftPlacementCompanion();
    public final float bubbleTopDp;
    public final float reactionBarTopDp;
    public final float menuTopDp;
    public final MenuSide menuSide;
    public final float menuMaxHeightDp;
    public final float measuredMenuHeightDp;
    public final float bubbleTravelDp;

    public MessageLiftPlacement(float bubbleTopDp, float reactionBarTopDp, float menuTopDp, MenuSide menuSide, float menuMaxHeightDp, float measuredMenuHeightDp, float bubbleTravelDp) {
        this.bubbleTopDp = bubbleTopDp;
        this.reactionBarTopDp = reactionBarTopDp;
        this.menuTopDp = menuTopDp;
        this.menuSide = menuSide;
        this.menuMaxHeightDp = menuMaxHeightDp;
        this.measuredMenuHeightDp = measuredMenuHeightDp;
        this.bubbleTravelDp = bubbleTravelDp;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof MessageLiftPlacement) {
                MessageLiftPlacement placement = (MessageLiftPlacement) other;
                // Float.compare is used instead of == so that NaN equals NaN and 0.0f differs from
                // -0.0f, which keeps equals consistent with hashCode; menuSide is compared by
                // reference.
                if (Float.compare(this.bubbleTopDp, placement.bubbleTopDp) == 0
                        && Float.compare(this.reactionBarTopDp, placement.reactionBarTopDp) == 0
                        && Float.compare(this.menuTopDp, placement.menuTopDp) == 0
                        && this.menuSide == placement.menuSide
                        && Float.compare(this.menuMaxHeightDp, placement.menuMaxHeightDp) == 0
                        && Float.compare(this.measuredMenuHeightDp, placement.measuredMenuHeightDp) == 0
                        && Float.compare(this.bubbleTravelDp, placement.bubbleTravelDp) == 0) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds the fields in declaration order as (previous + field hash) * 31. menuSide must be
        // non-null here, or hashCode throws NullPointerException. With every float at 0.0f the
        // result is menuSide.hashCode() * 29791.
        int hash = Float.hashCode(this.bubbleTopDp) * 31;
        int reactionHash = (Float.hashCode(this.reactionBarTopDp) + hash) * 31;
        int menuTopHash = (Float.hashCode(this.menuTopDp) + reactionHash) * 31;
        int menuSideHash = (this.menuSide.hashCode() + menuTopHash) * 31;
        int menuMaxHash = (Float.hashCode(this.menuMaxHeightDp) + menuSideHash) * 31;
        int measuredHash = (Float.hashCode(this.measuredMenuHeightDp) + menuMaxHash) * 31;
        return Float.hashCode(this.bubbleTravelDp) + measuredHash;
    }

    @Override
    public final String toString() {
        // Lists the fields in constructor order, for example
        // MessageLiftPlacement(bubbleTopDp=12.0, ..., bubbleTravelDp=4.0).
        StringBuilder sb = new StringBuilder("MessageLiftPlacement(bubbleTopDp=").append(this.bubbleTopDp).append(", reactionBarTopDp=").append(this.reactionBarTopDp).append(", menuTopDp=");
        sb.append(this.menuTopDp);
        sb.append(", menuSide=");
        sb.append(this.menuSide);
        sb.append(", menuMaxHeightDp=");
        sb.append(this.menuMaxHeightDp).append(", measuredMenuHeightDp=").append(this.measuredMenuHeightDp).append(", bubbleTravelDp=");
        return sb.append(this.bubbleTravelDp).append(")").toString();
    }
}
