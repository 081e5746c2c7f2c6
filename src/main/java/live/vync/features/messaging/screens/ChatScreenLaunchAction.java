/*
 * Starts a chat-screen coroutine when called as a no-argument callback. The captured states, item
 * list, recorder, context, haptics and view model are handed to a new coroutine body, which is
 * then launched in the captured scope.
 */
package live.vync.features.messaging.screens;

import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import android.content.Context;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.snapshots.SnapshotStateList;
import androidx.compose.ui.hapticfeedback.HapticFeedback;

import chatui.TaskScope;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import live.vync.features.messaging.viewmodel.ChatViewModel;
import app.voice.VoiceRecorder;

public final class ChatScreenLaunchAction implements Function0 {
    /**
     * Scope the coroutine runs in; it is not passed into the coroutine body itself.
     */
    public final TaskScope scope;
    public final MutableState firstState;
    public final SnapshotStateList items;
    public final VoiceRecorder recorder;
    public final Context context;
    public final HapticFeedback hapticFeedback;
    public final ChatViewModel viewModel;
    public final MutableState secondState;
    public final MutableState thirdState;
    public final MutableState fourthState;

    public ChatScreenLaunchAction(TaskScope scope, MutableState firstState, SnapshotStateList items,
            VoiceRecorder recorder, Context context, HapticFeedback hapticFeedback, ChatViewModel viewModel,
            MutableState secondState, MutableState thirdState, MutableState fourthState) {
        this.scope = scope;
        this.firstState = firstState;
        this.items = items;
        this.recorder = recorder;
        this.context = context;
        this.hapticFeedback = hapticFeedback;
        this.viewModel = viewModel;
        this.secondState = secondState;
        this.thirdState = thirdState;
        this.fourthState = fourthState;
    }

    @Override
    public final Object invoke() {
        // A fresh body is built on every call, so repeated invocations start separate coroutines
        // rather than reusing one.
        ChatScreenKt$ChatScreen$19$1$1 block = new ChatScreenKt$ChatScreen$19$1$1(firstState, items, recorder, context,
                hapticFeedback, viewModel, secondState, thirdState, fourthState, null);
        // Launch adds no context elements and uses default start, so the body is scheduled at once
        // on the scope's dispatcher; the returned Job is dropped, so only the scope can cancel it.
        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, block);
        return Unit.INSTANCE;
    }
}
