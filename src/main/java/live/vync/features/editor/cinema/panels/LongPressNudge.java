/*
 * Builds a callback that gives long-press haptic feedback and then moves the captured video
 * segment by one position. classId 0 passes -1 to moveSegment, and any other id passes 1, each
 * time with that segment's segmentId.
 */
package live.vync.features.editor.cinema.panels;

import androidx.compose.ui.hapticfeedback.HapticFeedback;
import androidx.compose.ui.hapticfeedback.HapticFeedbackType;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import live.vync.features.editor.VideoEditorViewModel;
import live.vync.features.editor.VideoSegment;

public final class LongPressNudge implements Function0 {
    public final int classId;
    public final HapticFeedback hapticFeedback;
    public final VideoSegment item;
    public final VideoEditorViewModel viewModel;

    /**
     * classId, not argument order, picks the direction here, so a caller must pass 0 for the -1
     * move and any other value for +1.
     */
    public LongPressNudge(HapticFeedback hapticFeedback, VideoEditorViewModel videoEditorViewModel, VideoSegment videoSegment, int classId) {
        this.classId = classId;
        this.hapticFeedback = hapticFeedback;
        this.viewModel = videoEditorViewModel;
        this.item = videoSegment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.classId) {
            case 0:
                // Feedback is performed before moveSegment is called, and it happens whatever the
                // move then does.
                this.hapticFeedback.performHapticFeedback_CdsT49E(HapticFeedbackType.Companion.getLongPress_5zf0vsI());
                this.viewModel.moveSegment(-1, this.item.segmentId);
                return Unit.INSTANCE;
            default:
                this.hapticFeedback.performHapticFeedback_CdsT49E(HapticFeedbackType.Companion.getLongPress_5zf0vsI());
                this.viewModel.moveSegment(1, this.item.segmentId);
                return Unit.INSTANCE;
        }
    }
}
