/*
 * Handles each drag movement on the timeline. It consumes the pointer change and converts the
 * pointer's x position into a snapped time with MultiClipTimelineKt.snapToMarker. It then
 * publishes that time in seekState and scrubs the view model to it, multiplied by 1000 and
 * rounded.
 */
package live.vync.features.editor.cinema.panels;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.hapticfeedback.HapticFeedback;
import androidx.compose.ui.input.pointer.PointerInputChange;
import androidx.compose.ui.input.pointer.PointerInputScope;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.math.MathKt;

import live.vync.features.editor.VideoEditorViewModel;

public final class TimelineDragChangeHandler implements Function2 {
    public final PointerInputScope scope;
    public final VideoEditorViewModel viewModel;
    public final double startTime;
    public final List clips;
    public final List segments;
    public final HapticFeedback haptics;
    public final MutableState dragStart;
    public final MutableState seekState;

    public TimelineDragChangeHandler(PointerInputScope pointerInputScope, VideoEditorViewModel videoEditorViewModel, double d, List list, List list2, HapticFeedback hapticFeedback, MutableState mutableState, MutableState mutableState2) {
        this.scope = pointerInputScope;
        this.viewModel = videoEditorViewModel;
        this.startTime = d;
        this.clips = list;
        this.segments = list2;
        this.haptics = hapticFeedback;
        this.dragStart = mutableState;
        this.seekState = mutableState2;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        // The first argument must be a PointerInputChange and the second a Number, or the casts
        // throw.
        PointerInputChange it = (PointerInputChange) p0;
        float floatValue = ((Number) p1).floatValue();
        // Marks the event as handled, so later handlers in the pointer chain see it as consumed.
        it.consume();
        long j = it.getPosition_F1C5BW0();
        // Compose packs Offset and Size as two 32-bit halves of a long with the first value high.
        // So j >> 32 gives the x coordinate's float bits, and the size shift gives the width in
        // pixels.
        double doubleValue = MultiClipTimelineKt.snapToMarker(this.startTime, this.clips, this.segments, this.haptics, this.dragStart, Float.intBitsToFloat((int) (j >> 32)), (int) (this.scope.getSize_YbymL2g() >> 32));
        MutableState mutableState = this.seekState;
        Double d = Double.valueOf(doubleValue);
        // seekState is set before the view model call, so composition can show the snapped value
        // for this move.
        mutableState.setValue(d);
        // Example: a snapped value of 1.25 becomes 1250; 0.0017 becomes 1.7, which rounds to 2.
        this.viewModel.scrubTo(MathKt.roundToLong(doubleValue * 1000.0));
        return Unit.INSTANCE;
    }
}
