/*
 * Commits a timeline seek. It takes the pending value from valueState, or fallbackSeconds when
 * that is null, multiplies it by 1000, rounds it and seeks the view model there with
 * seekAndClearScrub. It then clears both states. Both kind branches do the same work.
 */
package live.vync.features.editor.cinema.panels;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.math.MathKt;

import live.vync.features.editor.VideoEditorViewModel;

public final class TimelineSeekCommit implements Function0 {
    public final int kind;
    /**
     * Used only when valueState holds null at invoke time.
     */
    public final double fallbackSeconds;
    public final VideoEditorViewModel viewModel;
    public final MutableState valueState;
    public final MutableState resetState;

    public TimelineSeekCommit(double fallbackSeconds, VideoEditorViewModel viewModel,
                              MutableState valueState, MutableState resetState, int kind) {
        this.kind = kind;
        this.fallbackSeconds = fallbackSeconds;
        this.viewModel = viewModel;
        this.valueState = valueState;
        this.resetState = resetState;
    }

    @Override
    public final Object invoke() {
        int k = kind;
        MutableState resetState = this.resetState;
        MutableState valueState = this.valueState;
        VideoEditorViewModel viewModel = this.viewModel;
        double fallbackSeconds = this.fallbackSeconds;
        switch (k) {
            case 0: {
                float f = MultiClipTimelineKt.ClipHeight;
                Double d = (Double) valueState.getValue();
                // Example: valueState null and fallbackSeconds 3.5 give 3500; valueState holding
                // 0.0017 gives 1.7, rounded to 2.
                double secs = d != null ? d.doubleValue() : fallbackSeconds;
                viewModel.seekAndClearScrub(MathKt.roundToLong(secs * 1000.0));
                // Both states are nulled after the seek, so a second invoke with nothing new
                // stored falls back to fallbackSeconds.
                valueState.setValue(null);
                resetState.setValue(null);
                return Unit.INSTANCE;
            }
            default: {
                float f2 = MultiClipTimelineKt.ClipHeight;
                Double d2 = (Double) valueState.getValue();
                // Same rule as kind 0: a stored Double wins over the fallback.
                double secs2 = d2 != null ? d2.doubleValue() : fallbackSeconds;
                viewModel.seekAndClearScrub(MathKt.roundToLong(secs2 * 1000.0));
                valueState.setValue(null);
                resetState.setValue(null);
                return Unit.INSTANCE;
            }
        }
    }
}
