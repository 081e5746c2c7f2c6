/*
 * Finishes a timeline drag from its final pointer offset. The x position is snapped to a time and
 * the view model's redo flag is cleared. The view model is then scrubbed and committed with
 * seekAndClearScrub to the same rounded value, and seekState is reset to null.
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

public final class TimelineDragEndHandler implements Function1 {
    public final PointerInputScope scope;
    public final VideoEditorViewModel viewModel;
    public final double startTime;
    public final List clips;
    public final List segments;
    public final HapticFeedback haptics;
    public final MutableState seekState;

    public TimelineDragEndHandler(PointerInputScope pointerInputScope, VideoEditorViewModel videoEditorViewModel, double d, List list, List list2, HapticFeedback hapticFeedback, MutableState mutableState) {
        this.scope = pointerInputScope;
        this.viewModel = videoEditorViewModel;
        this.startTime = d;
        this.clips = list;
        this.segments = list2;
        this.haptics = hapticFeedback;
        this.seekState = mutableState;
    }

    @Override
    public final Object invoke(Object p0) {
        long j = ((Offset) p0).unbox_impl();
        // Unlike the change and update handlers, snapToMarker receives seekState here, in the slot
        // they fill with dragStart.
        double doubleValue = MultiClipTimelineKt.snapToMarker(this.startTime, this.clips, this.segments, this.haptics, this.seekState, Float.intBitsToFloat((int) (j >> 32)), (int) (this.scope.getSize_YbymL2g() >> 32));
        this.viewModel.clearRedoFlag();
        // Example: a snapped 2.5 gives 2500 for both following calls.
        long j2 = MathKt.roundToLong(doubleValue * 1000.0);
        this.viewModel.scrubTo(j2);
        // One rounded value feeds both scrubTo and seekAndClearScrub, so the scrub and the final
        // seek cannot differ by rounding.
        this.viewModel.seekAndClearScrub(j2);
        // Cleared last, after both view-model calls.
        this.seekState.setValue(null);
        return Unit.INSTANCE;
    }
}
