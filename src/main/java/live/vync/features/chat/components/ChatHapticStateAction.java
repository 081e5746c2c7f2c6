/*
 * Pairs a haptic pulse with a write to a single MutableState, for use as a Function0 click
 * handler. The mode decides which value type the state holds and what is written. Some branches
 * guard the write: recording must be true, the export action must differ from the target, or the
 * resolution must be non-null. When a guard fails, neither the haptic nor the write happens. Modes
 * 1 and 2 are unguarded and always vibrate and then set TRUE.
 */
package live.vync.features.chat.components;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.hapticfeedback.HapticFeedback;
import androidx.compose.ui.hapticfeedback.HapticFeedbackType;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import live.vync.features.editor.models.ExportResolution;

public final class ChatHapticStateAction implements Function0 {
    public final int mode;
    public final HapticFeedback haptics;
    public final MutableState state;

    /**
     * The state's value type depends on the mode: VoiceRecordingUiState for 0, Boolean for 1 and
     * 2, ExportAction for 3 and 4, and ExportResolution for any other value.
     */
    public ChatHapticStateAction(HapticFeedback feedback, MutableState state, int mode) {
        this.mode = mode;
        this.haptics = feedback;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                {
                    MutableState state = this.state;
                    if (((live.vync.features.messaging.components.organisms.VoiceRecordingUiState) state.getValue()).recording) {
                        // The new value is copied from the same current value that passed the
                        // recording check, with 0L, null and 13 passed unchanged to copySelection.
                        // The state is written before the haptic fires.
                        state.setValue(live.vync.features.messaging.components.organisms.VoiceRecordingUiState.copySelection((live.vync.features.messaging.components.organisms.VoiceRecordingUiState) state.getValue(), 0L, null, 13));
                        int longPress = HapticFeedbackType.Companion.getLongPress_5zf0vsI();
                        this.haptics.performHapticFeedback_CdsT49E(longPress);
                    }
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    int longPress = HapticFeedbackType.Companion.getLongPress_5zf0vsI();
                    this.haptics.performHapticFeedback_CdsT49E(longPress);
                    Boolean on = Boolean.TRUE;
                    this.state.setValue(on);
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    int longPress = HapticFeedbackType.Companion.getLongPress_5zf0vsI();
                    this.haptics.performHapticFeedback_CdsT49E(longPress);
                    Boolean on = Boolean.TRUE;
                    this.state.setValue(on);
                    return Unit.INSTANCE;
                }
            case 3:
                {
                    MutableState state = this.state;
                    live.vync.features.editor.cinema.panels.ExportAction current = (live.vync.features.editor.cinema.panels.ExportAction) state.getValue();
                    live.vync.features.editor.cinema.panels.ExportAction target = live.vync.features.editor.cinema.panels.ExportAction.USE_IN_VYNC;
                    // Re-selecting the current export action does nothing. For example, going from
                    // USE_IN_VYNC to USE_IN_VYNC skips both the text-handle-move tick and the
                    // write.
                    if (current != target) {
                        int moveType = HapticFeedbackType.Companion.getTextHandleMove_5zf0vsI();
                        this.haptics.performHapticFeedback_CdsT49E(moveType);
                        state.setValue(target);
                    }
                    return Unit.INSTANCE;
                }
            case 4:
                {
                    MutableState state = this.state;
                    live.vync.features.editor.cinema.panels.ExportAction current = (live.vync.features.editor.cinema.panels.ExportAction) state.getValue();
                    live.vync.features.editor.cinema.panels.ExportAction target = live.vync.features.editor.cinema.panels.ExportAction.SAVE_TO_DEVICE;
                    if (current != target) {
                        int moveType = HapticFeedbackType.Companion.getTextHandleMove_5zf0vsI();
                        this.haptics.performHapticFeedback_CdsT49E(moveType);
                        state.setValue(target);
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    MutableState state = this.state;
                    // Clearing is guarded, so an already-null resolution produces no haptic. A
                    // non-null value is replaced with null.
                    if (((ExportResolution) state.getValue()) != null) {
                        int longPress = HapticFeedbackType.Companion.getLongPress_5zf0vsI();
                        this.haptics.performHapticFeedback_CdsT49E(longPress);
                        state.setValue(null);
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
