/*
 * Turns slider or drag input into a value for onValueChange, sharing a MutableFloatState with the
 * caller. Mode 0 takes a Float, stores it in the state, then forwards it. Any other mode takes an
 * Offset, divides its x coordinate by the state's value, clamps the result to the range 0 to 1,
 * and forwards that fraction without writing the state.
 */
package live.vync.features.livestream.components.molecules;

import androidx.compose.runtime.MutableFloatState;
import androidx.compose.ui.geometry.Offset;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.ranges.RangesKt;

import live.vync.features.video.components.VideoProgressBarComponent;

public final class SliderValueHandler implements Function1 {
    public final int mode;
    public final Function1 onValueChange;
    public final MutableFloatState valueState;

    public SliderValueHandler(Function1 onValueChange, MutableFloatState valueState, int mode) {
        this.mode = mode;
        this.onValueChange = onValueChange;
        this.valueState = valueState;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object value) {
        int mode = this.mode;
        MutableFloatState state = this.valueState;
        Function1 callback = this.onValueChange;
        switch (mode) {
            case 0:
                Float newValue = (Float) value;
                // The state is written before the callback runs, so a callback that reads
                // valueState already sees the new value.
                state.setFloatValue(newValue.floatValue());
                callback.invoke(newValue);
                return Unit.INSTANCE;
            default:
                // x coordinate of the packed offset, divided by the stored width
                float rawFraction = Float.intBitsToFloat((int) (((Offset) value).unbox_impl() >> 32));
                float barHeight = VideoProgressBarComponent.barHeight;
                // For example, x 150 with a stored 300 gives 0.5. An x of -20 clamps to 0. With a
                // stored 0, a positive x gives infinity and clamps to 1, but x 0 gives NaN, which
                // coerceIn passes through unchanged.
                callback.invoke(Float.valueOf(RangesKt.coerceIn(rawFraction / state.getFloatValue(), 0.0f, 1.0f)));
                return Unit.INSTANCE;
        }
    }
}
