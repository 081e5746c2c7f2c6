/*
 * Cleans up when its Compose disposable effect ends: it cancels any pending draft save job,
 * launches an immediate draft save in the view model's scope, and then pauses playback.
 */
package live.vync.features.editor;

import kotlinx.coroutines.Job;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import androidx.compose.runtime.DisposableEffectResult;

public final class VideoEditorDisposable implements DisposableEffectResult{
public final VideoEditorViewModel $viewModel;
public VideoEditorDisposable(VideoEditorViewModel videoEditorViewModel) {
    this.$viewModel = videoEditorViewModel;
}

@Override
public final void dispose() {
    VideoEditorViewModel videoEditorViewModel = this.$viewModel;
    Job draftSaveJob = videoEditorViewModel.draftSaveJob;
    if (draftSaveJob != null) {
        // The pending job is cancelled before the new save is launched, so disposal does not leave
        // both saves queued.
        draftSaveJob.cancel(null);
    }
    // save the draft once more in the view model's scope before playback stops
    BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(videoEditorViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new VideoEditorViewModel$saveDraftNow$1(videoEditorViewModel, null));
    // launch returns at once, so pausePlayback runs without waiting for the save to finish.
    videoEditorViewModel.pausePlayback();
}
}
