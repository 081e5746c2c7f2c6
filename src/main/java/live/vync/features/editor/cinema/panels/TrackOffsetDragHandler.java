/*
 * Applies a drag delta to a shared offset state. The offset is kept between 0 and the width left
 * after the current length and the end padding are taken away. Direction 0 moves against the
 * delta, and any other direction moves with it.
 */
package live.vync.features.editor.cinema.panels;

import androidx.compose.runtime.MutableFloatState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.ranges.RangesKt;

public final class TrackOffsetDragHandler implements Function1 {
    public final int direction;
    public final float containerWidth;
    public final float endPadding;
    public final MutableFloatState offset;
    public final MutableFloatState length;

    public TrackOffsetDragHandler(float containerWidth, float endPadding, MutableFloatState offset, MutableFloatState length, int direction) {

        this.direction = direction;
        this.containerWidth = containerWidth;
        this.endPadding = endPadding;
        this.offset = offset;
        this.length = length;
    }

    @Override
    public final Object invoke(Object obj) {
        float delta = (Float) obj;
        switch (direction) {
            case 0:
                MutableFloatState mutableFloatState = this.offset;
                float moved = mutableFloatState.getFloatValue() - delta;
                // coerceAtLeast keeps the upper bound at 0 or more, which coerceIn needs so it
                // does not throw; if length plus padding exceed the width, the offset stays at 0.
                // Example: width 300, length 100 and padding 20 give a bound of 180, so an offset
                // of 170 with delta 30 becomes 140 here and is capped at 180 in the other branch.
                float max = RangesKt.coerceAtLeast((containerWidth - length.getFloatValue()) - endPadding, 0.0f);
                mutableFloatState.setFloatValue(RangesKt.coerceIn(moved, 0.0f, max));
                return Unit.INSTANCE;
            default:
                MutableFloatState mutableFloatState2 = this.offset;
                float moved2 = mutableFloatState2.getFloatValue() + delta;
                float max2 = RangesKt.coerceAtLeast((containerWidth - length.getFloatValue()) - endPadding, 0.0f);
                mutableFloatState2.setFloatValue(RangesKt.coerceIn(moved2, 0.0f, max2));
                return Unit.INSTANCE;
        }
    }
}
