/*
 * Captures chat-screen state as a no-argument callback that either runs
 * ChatContentKt.performAction or, when the enabled check fails, shows a dialog. The constructor
 * stores every captured value, with classId last, and invoke reads the states only when called, so
 * it acts on their values at that moment. Both classId branches run the same steps.
 */
package live.vync.features.chat.components;

import android.content.Context;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.runtime.snapshots.SnapshotStateList;
import androidx.compose.ui.hapticfeedback.HapticFeedback;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.compose.ActivityCallback;
import concurrency.TaskScope;
import app.voice.VoiceRecorder;

public final class ChatActionLambda0 implements Function0 {
    /**
     * Selects the switch branch in invoke; any value other than 0 takes the default branch.
     */
    public final int classId;
    /**
     * Read through ChatContentKt.isEnabled on every invoke to choose between running the action
     * and showing the dialog.
     */
    public final State enabledState;
    public final ActivityCallback activityCallback;
    public final MutableState inputState;
    public final Context context;
    public final String primaryText;
    public final VoiceRecorder voiceRecorder;
    public final String secondaryText;
    public final SnapshotStateList messages;
    public final HapticFeedback hapticFeedback;
    public final MutableState pendingState;
    public final TaskScope scope;
    public final MutableState resultState;
    /**
     * Touched only when the enabled check fails; setVisible is called with true, and nothing here
     * sets it back to false.
     */
    public final MutableState dialogState;

    public ChatActionLambda0(State state, ActivityCallback activityCallback, MutableState mutableState, Context context, String str, VoiceRecorder voiceRecorder, String str2, SnapshotStateList snapshotStateList, HapticFeedback hapticFeedback, MutableState mutableState2, TaskScope taskScope, MutableState mutableState3, MutableState mutableState4, int i) {
        this.classId = i;
        this.enabledState = state;
        this.activityCallback = activityCallback;
        this.inputState = mutableState;
        this.context = context;
        this.primaryText = str;
        this.voiceRecorder = voiceRecorder;
        this.secondaryText = str2;
        this.messages = snapshotStateList;
        this.hapticFeedback = hapticFeedback;
        this.pendingState = mutableState2;
        this.scope = taskScope;
        this.resultState = mutableState3;
        this.dialogState = mutableState4;
    }

    @Override
    public final Object invoke() {
        switch (this.classId) {
            case 0:
                // performAction receives eleven of the captured values in constructor order,
                // leaving out enabledState and dialogState; when isEnabled is false it is not
                // called and only dialogState changes.
                if (ChatContentKt.isEnabled(this.enabledState)) {
                    ChatContentKt.performAction(this.activityCallback, this.inputState, this.context, this.primaryText, this.voiceRecorder, this.secondaryText, this.messages, this.hapticFeedback, this.pendingState, this.scope, this.resultState);
                } else {
                    ChatContentKt.setVisible(this.dialogState, true);
                }
                return Unit.INSTANCE;
            default:
                if (ChatContentKt.isEnabled(this.enabledState)) {
                    ChatContentKt.performAction(this.activityCallback, this.inputState, this.context, this.primaryText, this.voiceRecorder, this.secondaryText, this.messages, this.hapticFeedback, this.pendingState, this.scope, this.resultState);
                } else {
                    ChatContentKt.setVisible(this.dialogState, true);
                }
                return Unit.INSTANCE;
        }
    }
}
