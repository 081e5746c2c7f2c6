/*
 * Moves a toolbar offset with each vertical pre-scroll delta, clamped between minus maxOffset and
 * zero, and updates a shared visibility flag when a scroll is fast enough. It never consumes any
 * scroll, so the child list still receives the full delta.
 */
package live.vync.features.home.screens;

import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection;

import kotlin.ranges.RangesKt;

public final class CollapsingToolbarScrollConnection implements NestedScrollConnection {
    public final MutableFloatState offsetState;
    public final float maxOffset;
    public final MutableState visibleState;

    public CollapsingToolbarScrollConnection(MutableFloatState offsetState, float maxOffset, MutableState visibleState) {
        this.offsetState = offsetState;
        this.maxOffset = maxOffset;
        this.visibleState = visibleState;
    }

    @Override
    public final long onPreScroll_OzD1aCk(long available, int source) {
        // The low 32 bits of the packed Offset hold the y component as float bits; e.g. with
        // maxOffset 56 and offset -30, a delta of -10 gives -40, while a delta of -40 would give
        // -70 and be clamped to -56.
        float delta = Float.intBitsToFloat((int) (available & 0xFFFFFFFFL));
        MutableFloatState offsetState = this.offsetState;
        float newOffset = offsetState.getFloatValue() + delta;
        offsetState.setFloatValue(RangesKt.coerceIn(newOffset, -this.maxOffset, 0.0F));

        MutableState visibleState = this.visibleState;
        boolean isVisible = (Boolean) visibleState.getValue();

        // Only deltas past these thresholds change visibility: -7 hides, +3 shows, and anything
        // from -6 to 2 keeps the previous value.
        if (delta < -6.0F) {
            isVisible = false;
        } else if (delta > 2.0F) {
            isVisible = true;
        }

        visibleState.setValue(isVisible);
        // When fully expanded at offset 0 the flag is forced back to true, overriding a hide
        // chosen above.
        if (offsetState.getFloatValue() == 0.0F) {
            visibleState.setValue(Boolean.TRUE);
        }

        return Offset.Companion.getZero_F1C5BW0();
    }
}
