/*
 * Plays a haptic cue and then runs one of two feedback flows, chosen by which constructor built
 * the object. The four Object fields are shared between the flows and hold different types in
 * each. The first constructor fixes id 0 with a View, a VideoEditorViewModel and a MutableState;
 * the second fixes id 1 with a Compose HapticFeedback, a Context and a message. Flow 0 discards
 * the editing session and then calls the callback. Flow 1 calls the callback and then shows the
 * message as a toast.
 */
package live.vync.features.editor;

import kotlinx.coroutines.Job;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.widget.Toast;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.hapticfeedback.HapticFeedback;
import androidx.compose.ui.hapticfeedback.HapticFeedbackType;
import androidx.lifecycle.ViewModelKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class VideoEditorFeedbackAction implements Function0 {
    public final int actionId;
    /**
     * The casts in invoke rely on the constructor having set actionId to match the types stored in
     * these fields.
     */
    public final Object haptics;
    public final Function0 callback;
    public final Object target;
    public final Object payload;

    public VideoEditorFeedbackAction(View view, VideoEditorViewModel videoEditorViewModel, Function0 callback, MutableState mutableState) {
        this.actionId = 0;
        this.haptics = view;
        this.target = videoEditorViewModel;
        this.callback = callback;
        this.payload = mutableState;
    }

    public VideoEditorFeedbackAction(HapticFeedback hapticFeedback, Function0 callback, Context context, String message) {
        this.actionId = 1;
        this.haptics = hapticFeedback;
        this.callback = callback;
        this.target = context;
        this.payload = message;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.actionId) {
            case 0:
                View view = (View) this.haptics;
                VideoEditorViewModel videoEditorViewModel = (VideoEditorViewModel) this.target;
                MutableState mutableState = (MutableState) this.payload;
                // The haptic constant passed to the View differs by platform level, with API 30
                // and above using a separate one.
                if (Build.VERSION.SDK_INT >= 30) {
                    view.performHapticFeedback(17);
                } else {
                    view.performHapticFeedback(0);
                }
                // The MutableState passed in is set to false before any session work starts.
                mutableState.setValue(Boolean.FALSE);
                // stateDirty is cleared and the pending draft-save job is cancelled before the
                // discard coroutine is launched, so that job is stopped before the discard begins.
                videoEditorViewModel.stateDirty = false;
                Job job = videoEditorViewModel.draftSaveJob;
                if (job != null) {
                    job.cancel(null);
                }
                BuildersKt.launch(ViewModelKt.getViewModelScope(videoEditorViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new VideoEditorViewModel$discardSession$1(videoEditorViewModel, null));
                videoEditorViewModel.clearVoiceoverDir();
                // The callback runs last, after the discard coroutine has been launched but not
                // necessarily after it has finished.
                this.callback.invoke();
                return Unit.INSTANCE;
            default:
                HapticFeedback hapticFeedback = (HapticFeedback) this.haptics;
                ((HapticFeedback) hapticFeedback).performHapticFeedback_CdsT49E(HapticFeedbackType.Companion.getTextHandleMove_5zf0vsI());
                this.callback.invoke();
                Context context = (Context) this.target;
                String str = (String) this.payload;
                // The toast is shown only after the callback has returned.
                Toast.makeText(context, str, 0).show();
                return Unit.INSTANCE;
        }
    }
}
