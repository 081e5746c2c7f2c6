/*
 * Handles a pointer drag by turning the pointer's current x position into a stepped value and
 * storing it in the offsetSec state. Each event overwrites the state with the position-derived
 * value; nothing is added to the previous one.
 */
package live.vync.features.editor.cinema.panels;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.input.pointer.PointerInputChange;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.ranges.RangesKt;

public final class DragPositionHandler implements Function2 {
    public final float pixelStepSeconds;
    public final float maxDuration;
    public final MutableState offsetSec;

    public DragPositionHandler(float pixelStepSeconds, float maxDuration, MutableState offsetSec) {
        this.pixelStepSeconds = pixelStepSeconds;
        this.maxDuration = maxDuration;
        this.offsetSec = offsetSec;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        PointerInputChange pointerInputChange = (PointerInputChange) obj;
        Offset offset = (Offset) obj2;
        // Consuming the change stops other pointer handlers in the chain from also acting on this
        // event.
        pointerInputChange.consume();
        // The packed position holds x as float bits in the upper 32 bits, so shifting right by 32
        // and reinterpreting the bits gives x in pixels.
        float positionX = Float.intBitsToFloat((int) (pointerInputChange.getPosition_F1C5BW0() >> 32));
        float clipHeight = MultiClipTimelineKt.ClipHeight;
        float step = this.pixelStepSeconds;
        // Snap the drag position to tenths of a step, then clamp it to the allowed range
        float fCoerceIn = RangesKt.coerceIn((float) (Math.round(positionX / step * 10.0) / 10.0 * step), 0.0f, this.maxDuration);
        this.offsetSec.setValue(Float.valueOf(fCoerceIn));
        return Unit.INSTANCE;
    }
}
