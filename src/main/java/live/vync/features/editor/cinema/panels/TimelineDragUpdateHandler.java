/*
 * Handles a drag update given as an Offset rather than a PointerInputChange. The x coordinate is
 * snapped to a time with the same inputs as the change handler and stored in seekState. The view
 * model's redo flag is cleared before it is scrubbed to the rounded value. Unlike the end handler,
 * it makes no final seek and leaves seekState set.
 */
package live.vync.features.editor.cinema.panels;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.hapticfeedback.HapticFeedback;
import androidx.compose.ui.input.pointer.PointerInputScope;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.math.MathKt;

import live.vync.features.editor.VideoEditorViewModel;

public final class TimelineDragUpdateHandler implements Function1 {
    public final PointerInputScope scope;
    public final VideoEditorViewModel viewModel;
    public final double startTime;
    public final List clips;
    public final List segments;
    public final HapticFeedback haptics;
    public final MutableState dragStart;
    public final MutableState seekState;

    public TimelineDragUpdateHandler(PointerInputScope pointerInputScope, VideoEditorViewModel videoEditorViewModel, double d, List list, List list2, HapticFeedback hapticFeedback, MutableState mutableState, MutableState mutableState2) {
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
    public final Object invoke(Object p0) {
        // The argument must be an Offset; unbox_impl yields its packed long.
        long j = ((Offset) p0).unbox_impl();
        // x comes from the offset's high 32 bits and the width from the scope size's high 32 bits,
        // as in the change handler.
        double doubleValue = MultiClipTimelineKt.snapToMarker(this.startTime, this.clips, this.segments, this.haptics, this.dragStart, Float.intBitsToFloat((int) (j >> 32)), (int) (this.scope.getSize_YbymL2g() >> 32));
        MutableState mutableState = this.seekState;
        Double d = Double.valueOf(doubleValue);
        mutableState.setValue(d);
        // Cleared before the scrub, matching the order used in the end handler.
        this.viewModel.clearRedoFlag();
        // Example: a snapped 3.0 becomes 3000, and 0.0004 becomes 0.4, which rounds to 0.
        this.viewModel.scrubTo(MathKt.roundToLong(doubleValue * 1000.0));
        return Unit.INSTANCE;
    }
}
