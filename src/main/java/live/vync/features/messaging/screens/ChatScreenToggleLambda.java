/*
 * Wraps recording-stop state as a no-argument callback that always calls
 * ChatScreenKt.stopRecording with the nine captured values. The variant only chooses the first of
 * the two trailing boolean flags: false for variant 0 and true for any other value. The second
 * flag is false in both cases. Fields are stored in the exact order stopRecording takes them, and
 * each call returns Unit.INSTANCE.
 */
package live.vync.features.messaging.screens;

import android.content.Context;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.snapshots.SnapshotStateList;
import androidx.compose.ui.hapticfeedback.HapticFeedback;

import app.voice.VoiceRecorder;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import live.vync.features.messaging.viewmodel.ChatViewModel;

public final class ChatScreenToggleLambda implements Function0 {
    public final int variant;
    public final MutableState dismissState;
    public final SnapshotStateList selectedIds;
    /**
     * Despite its name, this holds the VoiceRecorder that is handed to stopRecording.
     */
    public final VoiceRecorder inputState;
    public final Context context;
    public final HapticFeedback haptics;
    public final ChatViewModel viewModel;
    public final MutableState textState;
    public final MutableState replyState;
    public final MutableState showState;

    public ChatScreenToggleLambda(MutableState mutableState, SnapshotStateList snapshotStateList, VoiceRecorder voiceRecorder, Context context, HapticFeedback hapticFeedback, ChatViewModel chatViewModel, MutableState mutableState2, MutableState mutableState3, MutableState mutableState4, int i) {
        this.variant = i;
        this.dismissState = mutableState;
        this.selectedIds = snapshotStateList;
        this.inputState = voiceRecorder;
        this.context = context;
        this.haptics = hapticFeedback;
        this.viewModel = chatViewModel;
        this.textState = mutableState2;
        this.replyState = mutableState3;
        this.showState = mutableState4;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                // Variant 0 passes false for the first trailing flag.
                ChatScreenKt.stopRecording(this.dismissState, this.selectedIds, this.inputState, this.context, this.haptics, this.viewModel, this.textState, this.replyState, this.showState, false, false);
                return Unit.INSTANCE;
            default:
                // Every variant other than 0 passes true for the first trailing flag, so a new
                // caller that wants the false path must pass exactly 0.
                ChatScreenKt.stopRecording(this.dismissState, this.selectedIds, this.inputState, this.context, this.haptics, this.viewModel, this.textState, this.replyState, this.showState, true, false);
                return Unit.INSTANCE;
        }
    }
}
