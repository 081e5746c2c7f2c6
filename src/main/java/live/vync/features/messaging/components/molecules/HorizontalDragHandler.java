/*
 * Handles one horizontal drag step for a progress bar, consuming the pointer change and writing a
 * fraction between 0 and 1 into a float state. The two float states swap roles by variant: in
 * variant 0 the first holds the bar width and the second receives the fraction, while in the other
 * the first holds the fraction and the second the width.
 */
package live.vync.features.messaging.components.molecules;

import androidx.compose.runtime.MutableFloatState;
import androidx.compose.ui.input.pointer.PointerInputChange;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.ranges.RangesKt;

import live.vync.features.video.components.VideoProgressBarComponent;

public final class HorizontalDragHandler implements Function2 {
    /**
     * Only 0 is tested; HorizontalDragGestureHandler builds this with 0.
     */
    public final int variant;
    public final MutableFloatState primaryState;
    public final MutableFloatState secondaryState;

    public HorizontalDragHandler(MutableFloatState primaryState, MutableFloatState secondaryState, int variant) {
        this.variant = variant;
        this.primaryState = primaryState;
        this.secondaryState = secondaryState;
    }

    // Variant 0 maps the pointer position to a fraction of the width; the other adds the drag delta to the fraction.
    @Override
    public final Object invoke(Object changeObj, Object amountObj) {
        int variant = this.variant;
        float zero = 0.0F;
        MutableFloatState secondaryState = this.secondaryState;
        MutableFloatState primaryState = this.primaryState;
        PointerInputChange change = (PointerInputChange) changeObj;
        Float amount = (Float) amountObj;
        switch (variant) {
            case 0:
                {
                    amount.floatValue();
                    // Consuming the change keeps other pointer handlers from acting on the same
                    // movement.
                    change.consume();
                    // An Offset packs x as float bits in its high 32 bits, so shifting right by 32
                    // and reinterpreting the bits yields the pointer x in pixels.
                    float x = Float.intBitsToFloat((int) (change.getPosition_F1C5BW0() >> 32));
                    float width = primaryState.getFloatValue();
                    // A zero or negative width, such as before layout, yields 0 instead of
                    // dividing by zero; otherwise x is clamped to the bar, so x = 150 on a width
                    // of 100 gives 1.0 and x = 25 gives 0.25.
                    secondaryState.setFloatValue(!(width <= 0.0F)
                            ? RangesKt.coerceIn(x, 0.0F, width) / width : zero);
                    return Unit.INSTANCE;
                }
            default:
                {
                    float dragAmount = amount;
                    change.consume();
                    float dimension = VideoProgressBarComponent.defaultDimension;
                    float current = primaryState.getFloatValue();
                    // The delta is divided by the width so the fraction moves in proportion: a 30
                    // px drag on a 300 px bar from 0.5 gives 0.6, then clamped to 0..1. This
                    // branch has no width check, so it relies on the width being positive.
                    primaryState.setFloatValue(
                            RangesKt.coerceIn(dragAmount / secondaryState.getFloatValue() + current, 0.0F, 1.0F));
                    return Unit.INSTANCE;
                }
        }
    }
}
