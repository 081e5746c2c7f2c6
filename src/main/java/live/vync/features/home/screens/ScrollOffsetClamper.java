/*
 * Returns the current offset state plus delta plus the start offset, and never returns less than
 * the start offset.
 */
package live.vync.features.home.screens;

import androidx.compose.runtime.MutableFloatState;

import kotlin.jvm.functions.Function0;
import kotlin.ranges.RangesKt;

public final class ScrollOffsetClamper implements Function0 {
    public final float startOffset;
    public final float delta;
    public final MutableFloatState offsetState;

    public ScrollOffsetClamper(float f, float f2, MutableFloatState mutableFloatState) {
        this.startOffset = f;
        this.delta = f2;
        this.offsetState = mutableFloatState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Example: with start 10 and delta -30, a state of 5 gives 5 + (-30 + 10) = -15, which is
        // raised to 10. A state of 40 gives 20, which is kept.
        return Float.valueOf(RangesKt.coerceAtLeast(this.offsetState.getFloatValue() + (this.delta + this.startOffset), this.startOffset));
    }
}
