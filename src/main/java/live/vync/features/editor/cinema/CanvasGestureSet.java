/*
 * Value type listing which canvas gestures get attached. The four flags are tap-to-play, filter
 * swipe, compare and reframe. Pinch zoom is not a field: equality ignores it, the hash mixes in a
 * constant true for it, and toString always prints attachPinchZoom=true.
 */
package live.vync.features.editor.cinema;

import builderutil.BuilderFinisher;
import composeutil.ComposeNodeHelper;
import formatutil.EnumSwitchMaps;

public final class CanvasGestureSet {
    public static final CanvasGestureSetCompanion Companion = new CanvasGestureSetCompanion();
    public final boolean attachCompare;
    public final boolean attachFilterSwipe;
    public final boolean attachReframe;
    public final boolean attachTapToPlay;

    /**
     * The arguments map in order to tapToPlay, filterSwipe, compare and reframe, which is not the
     * order the fields are declared in.
     */
    public CanvasGestureSet(boolean z, boolean z2, boolean z3, boolean z4) {
        this.attachTapToPlay = z;
        this.attachFilterSwipe = z2;
        this.attachCompare = z3;
        this.attachReframe = z4;
    }

    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof CanvasGestureSet)) {
                return false;
            }
            CanvasGestureSet canvasGestureSet = (CanvasGestureSet) obj;
            // Two sets are equal only when all four flags match.
            if (this.attachTapToPlay != canvasGestureSet.attachTapToPlay || this.attachFilterSwipe != canvasGestureSet.attachFilterSwipe || this.attachCompare != canvasGestureSet.attachCompare || this.attachReframe != canvasGestureSet.attachReframe) {
                return false;
            }
        }
        return true;
    }

    public final int hashCode() {
        // Pinch zoom is always attached, so it contributes a constant true.
        return Boolean.hashCode(this.attachReframe) + ComposeNodeHelper.mixBoolean(ComposeNodeHelper.mixBoolean(ComposeNodeHelper.mixBoolean(Boolean.hashCode(this.attachTapToPlay) * 31, 31, this.attachFilterSwipe), 31, this.attachCompare), 31, true);
    }

    public final String toString() {
        // Example output: CanvasGestureSet(attachTapToPlay=true, attachFilterSwipe=false,
        // attachCompare=true, attachPinchZoom=true, attachReframe=false).
        return BuilderFinisher.finishWithBooleans(EnumSwitchMaps.startWithBooleans("CanvasGestureSet(attachTapToPlay=", ", attachFilterSwipe=", ", attachCompare=", this.attachTapToPlay, this.attachFilterSwipe), this.attachCompare, ", attachPinchZoom=true, attachReframe=", this.attachReframe, ")");
    }
}
