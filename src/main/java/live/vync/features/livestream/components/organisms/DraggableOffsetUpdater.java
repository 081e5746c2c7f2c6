/*
 * Snaps a draggable element to the nearer side edge and clamps its vertical position into a band,
 * each time it is invoked. It works on shared float states: it reads the current x and y,
 * overwrites them with the snapped values, then reports the result. The element's dragging code
 * and any observer read the final position from those same states. The optional callback receives
 * the offset only after both writes.
 */
package live.vync.features.livestream.components.organisms;

import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.Dp;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.ranges.RangesKt;

public final class DraggableOffsetUpdater implements Function0 {
    public final float $bottomInset;
    public final MutableFloatState $containerHeight$delegate;
    public final Density $density;
    public final MutableFloatState $drawerHeight;
    public final int $drawerMaxY;
    public final int $drawerMinY;
    public final MutableState $interactionSource;
    public final Function1 $onOffsetChanged;
    public final float $paddingTop;
    public final MutableFloatState $x$delegate;
    public final MutableFloatState $y$delegate;

    public DraggableOffsetUpdater(float f, float f2, int i, int i2, MutableFloatState mutableFloatState, MutableFloatState mutableFloatState2, MutableFloatState mutableFloatState3, MutableFloatState mutableFloatState4, MutableState mutableState, Density density, Function1 function1) {
        this.$paddingTop = f;
        this.$bottomInset = f2;
        this.$drawerMinY = i;
        this.$drawerMaxY = i2;
        this.$x$delegate = mutableFloatState;
        this.$y$delegate = mutableFloatState2;
        this.$drawerHeight = mutableFloatState3;
        this.$containerHeight$delegate = mutableFloatState4;
        this.$interactionSource = mutableState;
        this.$density = density;
        this.$onOffsetChanged = function1;
    }

    @Override
    public final Object invoke() {
        // The interaction flag is cleared before any position math, so it ends up false wherever
        // the element lands.
        this.$interactionSource.setValue(false);
        float currentX = this.$x$delegate.getFloatValue();
        float currentY = this.$y$delegate.getFloatValue();
        // Turns 16 dp into pixels at the current density, so at density 2.5 this is 40 px. The
        // value is the margin from the side edges and also the inset at both ends of the vertical
        // band.
        float padding = this.$density.toPx_0680j_4(Dp.constructor_impl(16));
        // Lower vertical bound: drawerMinY plus the margin.
        float f = ((float) this.$drawerMinY) + padding;
        // Upper reference point: drawer height minus drawerMaxY minus paddingTop. The margin is
        // taken off once more in the clamp below.
        float maxY = (this.$drawerHeight.getFloatValue() - this.$drawerMaxY) - this.$paddingTop;
        // Comparing x with containerHeight - x - bottomInset sends the element left exactly when x
        // < (containerHeight - bottomInset) / 2. Example: containerHeight 1000, bottomInset 100
        // and x 400 give a threshold of 500; since 400 < 500, x becomes the margin. With x 500 the
        // threshold is 400, so x becomes 1000 - 100 - margin.
        float snapThreshold = (this.$containerHeight$delegate.getFloatValue() - currentX) - this.$bottomInset;
        // Kotlin's coerceIn throws IllegalArgumentException when the lower bound is greater than
        // the upper one. That happens here whenever drawerMinY + margin exceeds maxY - margin, for
        // example on a very short drawer.
        float coerceIn = RangesKt.coerceIn(currentY, f, maxY - padding);
        // Snap to the nearer edge and pack x/y into an Offset's raw bits
        long offset = Offset.constructor_impl((long) Float.floatToRawIntBits(currentX < snapThreshold ? padding : (this.$containerHeight$delegate.getFloatValue() - this.$bottomInset) - padding) << 32
                | Float.floatToRawIntBits(coerceIn) & 0xffffffffL);
        // The high 32 bits hold x and the low 32 bits hold y. Unpacking them gives back exactly
        // the floats packed above.
        this.$x$delegate.setFloatValue(Float.intBitsToFloat((int) (offset >> 32)));
        this.$y$delegate.setFloatValue(Float.intBitsToFloat((int) (offset & 0xffffffffL)));
        Function1 function1 = this.$onOffsetChanged;
        if (function1 != null) {
            // The callback's offset is rebuilt from the states after the writes, so it carries the
            // snapped and clamped position. A null callback skips reporting but the states are
            // still updated.
            function1.invoke(Offset.box_impl(Offset.constructor_impl((long) Float.floatToRawIntBits(this.$x$delegate.getFloatValue()) << 32
                    | Float.floatToRawIntBits(this.$y$delegate.getFloatValue()) & 0xffffffffL)));
        }
        return Unit.INSTANCE;
    }
}
