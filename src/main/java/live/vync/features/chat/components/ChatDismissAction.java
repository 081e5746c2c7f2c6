/*
 * Runs as a Function0 callback that stops the voice recorder with stop(false), resets the
 * recording UI state and gives a long-press haptic. Modes 0 and 1 reset through
 * ChatContentKt.resetVoiceRecording, while mode 2 and any other value use
 * ChatScreenKt.cancelVoiceRecording. All branches share the recorder, the haptics, the list and
 * the two states, and each one runs the same order: stop, reset, then haptic.
 */
package live.vync.features.chat.components;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.snapshots.SnapshotStateList;
import androidx.compose.ui.hapticfeedback.HapticFeedback;
import androidx.compose.ui.hapticfeedback.HapticFeedbackType;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.voice.VoiceRecorder;
import live.vync.features.messaging.screens.ChatScreenKt;

public final class ChatDismissAction implements Function0 {
    public final int mode;
    public final VoiceRecorder controller;
    public final HapticFeedback haptics;
    public final SnapshotStateList items;
    public final MutableState primaryState;
    public final MutableState secondaryState;

    public ChatDismissAction(VoiceRecorder controller, HapticFeedback haptics, SnapshotStateList items, MutableState primaryState, MutableState secondaryState, int mode) {
        // The caller chooses the mode. Modes 0 and 1 run identical steps, as do mode 2 and any
        // higher value.
        this.mode = mode;
        this.controller = controller;
        this.haptics = haptics;
        this.items = items;
        this.primaryState = primaryState;
        this.secondaryState = secondaryState;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                {
                    // The recorder is stopped before the list and states are reset, and this order
                    // is the same in every branch.
                    controller.stop(false);
                    ChatContentKt.resetVoiceRecording(items, primaryState, secondaryState);
                    int longPress = HapticFeedbackType.Companion.getLongPress_5zf0vsI();
                    haptics.performHapticFeedback_CdsT49E(longPress);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    controller.stop(false);
                    ChatContentKt.resetVoiceRecording(items, primaryState, secondaryState);
                    int longPress = HapticFeedbackType.Companion.getLongPress_5zf0vsI();
                    haptics.performHapticFeedback_CdsT49E(longPress);
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    controller.stop(false);
                    // The branches differ only in which helper resets the items list and the two
                    // states.
                    ChatScreenKt.cancelVoiceRecording(items, primaryState, secondaryState);
                    int longPress = HapticFeedbackType.Companion.getLongPress_5zf0vsI();
                    haptics.performHapticFeedback_CdsT49E(longPress);
                    return Unit.INSTANCE;
                }
            default:
                {
                    controller.stop(false);
                    ChatScreenKt.cancelVoiceRecording(items, primaryState, secondaryState);
                    int longPress = HapticFeedbackType.Companion.getLongPress_5zf0vsI();
                    haptics.performHapticFeedback_CdsT49E(longPress);
                    return Unit.INSTANCE;
                }
        }
    }
}
