/*
 * Drag handler that consumes each pointer change and moves a shared double offset state by the
 * drag amount divided by a scale, clamped to plus or minus a maximum.
 */
package live.vync.features.cylara.game.ui.table;

import androidx.compose.runtime.MutableDoubleState;
import androidx.compose.ui.input.pointer.PointerInputChange;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.ranges.RangesKt;

public final class DragLambda implements Function2 {
    public final float dragScale;
    public final double maxOffset;
    public final MutableDoubleState offset;

    public DragLambda(float dragScale, double maxOffset, MutableDoubleState offset) {
        this.dragScale = dragScale;
        this.maxOffset = maxOffset;
        this.offset = offset;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        PointerInputChange pointerInputChange = (PointerInputChange) obj;
        float dragAmount = ((Float) obj2).floatValue();
        // Consuming the change marks it as handled for other pointer input handlers.
        pointerInputChange.consume();
        float cardWidth = HandRowKt.cardWidth;
        MutableDoubleState offset = this.offset;
        // Example: offset 10, drag 30 and dragScale 2 give 10 + 15 = 25; with maxOffset 20 the
        // stored value becomes 20.
        double newOffset = offset.getDoubleValue() + dragAmount / this.dragScale;
        // maxOffset must not be negative: a negative limit makes -limit greater than limit, and
        // coerceIn then throws IllegalArgumentException.
        double limit = this.maxOffset;
        offset.setDoubleValue(RangesKt.coerceIn(newOffset, -limit, limit));
        return Unit.INSTANCE;
    }
}
