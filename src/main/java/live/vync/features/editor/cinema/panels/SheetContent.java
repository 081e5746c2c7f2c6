/*
 * Serves as the content lambda for two sheets, told apart by constructor argument order. The
 * (viewModel, haptics, state, mutableState) form sets classId 0 and, invoked with a ColumnScope,
 * renders AudioPanelKt.updateAudioPanelContent. The (state, haptics, viewModel, mutableState) form
 * sets classId 1 and, invoked with an AnimatedVisibilityScope, renders
 * MusicPickerSheetKt.selectedTrackContent. Both forward the same four captured values, reordered
 * to each callee's parameters.
 */
package live.vync.features.editor.cinema.panels;

import androidx.compose.animation.AnimatedVisibilityScope;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.ui.hapticfeedback.HapticFeedback;

import kotlin.jvm.functions.Function3;

import live.vync.features.editor.VideoEditorViewModel;

public final class SheetContent implements Function3 {
    public final int classId;
    public final HapticFeedback haptics;
    public final State state;
    public final MutableState sheetState;
    public final VideoEditorViewModel viewModel;

    public SheetContent(VideoEditorViewModel videoEditorViewModel, HapticFeedback hapticFeedback, State state, MutableState mutableState) {
        this.classId = 0;
        this.viewModel = videoEditorViewModel;
        this.haptics = hapticFeedback;
        this.state = state;
        this.sheetState = mutableState;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // The first argument's required type depends on classId: ColumnScope for 0 and
        // AnimatedVisibilityScope otherwise. A mismatch throws ClassCastException. The third
        // argument is unboxed as the change flags.
        switch (this.classId) {
            case 0:
                return AudioPanelKt.updateAudioPanelContent(this.viewModel, this.haptics, this.state, this.sheetState, (ColumnScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            default:
                return MusicPickerSheetKt.selectedTrackContent(this.state, this.haptics, this.viewModel, this.sheetState, (AnimatedVisibilityScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
        }
    }

    /**
     * Takes the same four types as the other constructor but with State first. Which constructor a
     * caller picks decides which sheet renders.
     */
    public SheetContent(State state, HapticFeedback hapticFeedback, VideoEditorViewModel videoEditorViewModel, MutableState mutableState) {
        this.classId = 1;
        this.state = state;
        this.haptics = hapticFeedback;
        this.viewModel = videoEditorViewModel;
        this.sheetState = mutableState;
    }
}
