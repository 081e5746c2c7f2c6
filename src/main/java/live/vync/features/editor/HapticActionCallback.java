/*
 * Maps three gesture callbacks in the video editor to a haptic pulse followed by a view-model
 * call. Index 0 gives a long-press pulse and turns scrubbing on. Index 1 gives a text-handle-move
 * pulse and turns scrubbing off. Every other index gives the text-handle-move pulse and reports a
 * handle move.
 */
package live.vync.features.editor;

import androidx.compose.ui.hapticfeedback.HapticFeedback;
import androidx.compose.ui.hapticfeedback.HapticFeedbackType;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class HapticActionCallback implements Function0 {
    /**
     * Fixed at construction. Only 0 and 1 are matched explicitly; any other value runs the
     * handle-moved branch.
     */
    public final int caseIndex;
    public final HapticFeedback haptics;
    public final VideoEditorViewModel viewModel;

    public HapticActionCallback(HapticFeedback hapticFeedback, VideoEditorViewModel videoEditorViewModel, int i) {
        this.caseIndex = i;
        this.haptics = hapticFeedback;
        this.viewModel = videoEditorViewModel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Unit unit;
        switch (this.caseIndex) {
            case 0:
                // The haptic fires before the view model is told, in every branch.
                this.haptics.performHapticFeedback_CdsT49E(HapticFeedbackType.Companion.getLongPress_5zf0vsI());
                this.viewModel.setScrubActive(true);
                unit = Unit.INSTANCE;
                break;
            case 1:
                this.haptics.performHapticFeedback_CdsT49E(HapticFeedbackType.Companion.getTextHandleMove_5zf0vsI());
                this.viewModel.setScrubActive(false);
                unit = Unit.INSTANCE;
                break;
            default:
                this.haptics.performHapticFeedback_CdsT49E(HapticFeedbackType.Companion.getTextHandleMove_5zf0vsI());
                this.viewModel.onHandleMoved();
                unit = Unit.INSTANCE;
                break;
        }
        return unit;
    }
}
