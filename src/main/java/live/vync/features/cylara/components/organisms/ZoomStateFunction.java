/*
 * Applies one of eight updates to a single MutableFloatState, chosen by the variant fixed at
 * construction. It can return the current value, or set it from a clamped or snapped float, from a
 * layout width or root x position, from a delta capped at zero, or directly from the argument.
 */
package live.vync.features.cylara.components.organisms;

import androidx.compose.runtime.MutableFloatState;
import androidx.compose.ui.layout.LayoutCoordinates;
import androidx.compose.ui.layout.LayoutCoordinatesKt;
import androidx.compose.ui.unit.IntSize;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.math.MathKt;
import kotlin.ranges.RangesKt;

public final class ZoomStateFunction implements Function1 {
    public final int variant;
    public final MutableFloatState state;

    public ZoomStateFunction(MutableFloatState state, int variant) {
        this.variant = variant;
        this.state = state;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                ((Float) obj).floatValue();
                // Returns the stored value boxed. The argument is only unboxed, so a null throws
                // NullPointerException.
                return this.state.getFloatValue();
            case 1:
                // Clamps to the range 0.8 to 2.5: 3.0 stores 2.5, 0.5 stores 0.8, and 1.2 stays
                // 1.2.
                this.state.setFloatValue(RangesKt.coerceIn(((Float) obj).floatValue(), 0.8f, 2.5f));
                return Unit.INSTANCE;
            // For example, 0.12 divided by 0.1 rounds to 1, giving 0.1, which the clamp lifts to
            // 0.25. 1.234 becomes about 1.2, since float steps are inexact. roundToInt throws
            // IllegalArgumentException on NaN.
            case 2:
                // Snap to steps of 0.1 before clamping.
                this.state.setFloatValue(RangesKt.coerceIn(MathKt.roundToInt(((Float) obj).floatValue() / 0.1f) * 0.1f,
                        0.25f, 4.0f));
                return Unit.INSTANCE;
            // The width int is widened to float, so a width of 1080 stores 1080.0.
            case 3:
                // The upper 32 bits of a packed size hold the width.
                this.state.setFloatValue((int) (((LayoutCoordinates) obj).getSize_YbymL2g() >> 32));
                return Unit.INSTANCE;
            case 4:
                float floatValue = (Float) obj;
                MutableFloatState mutableFloatState = this.state;
                // Adds the argument and caps the sum at 0. From -50, an argument of 80 stores 0
                // and an argument of -20 stores -70, so the value never rises above 0.
                mutableFloatState.setFloatValue(RangesKt.coerceAtMost(mutableFloatState.getFloatValue() + floatValue, 0.0f));
                return Unit.INSTANCE;
            case 5:
                // positionInRoot packs two float bit patterns into a long. Its upper half, the x
                // coordinate, is decoded with intBitsToFloat, unlike the plain int width in case
                // 3.
                this.state.setFloatValue(Float.intBitsToFloat((int) (LayoutCoordinatesKt.positionInRoot((LayoutCoordinates) obj) >> 32)));
                return Unit.INSTANCE;
            case 6:
                // Stores the argument with no clamp, and a null argument throws on unboxing.
                this.state.setFloatValue((Float) obj);
                return Unit.INSTANCE;
            // Every variant not listed above lands here, including negatives. It reads the packed
            // width from an IntSize directly, as case 3 does through LayoutCoordinates.
            default:
                this.state.setFloatValue((int) (((IntSize) obj).unbox_impl() >> 32));
                return Unit.INSTANCE;
        }
    }
}
