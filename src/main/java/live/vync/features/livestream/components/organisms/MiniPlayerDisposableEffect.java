/*
 * Tears down the discussion video when the Compose effect that holds this result is disposed. It
 * takes the controller out of the shared state, stops it, and launches the rest of the cleanup in
 * the manager's leave scope. That coroutine is told whether the mini player is still showing the
 * controller's own room.
 */
package live.vync.features.livestream.components.organisms;

import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import androidx.compose.runtime.DisposableEffectResult;
import androidx.compose.runtime.MutableState;

import live.features.cylara.video.DiscussionVideoController;
import live.vync.features.livestream.manager.LivestreamMiniPlayerManager;
import live.vync.features.livestream.manager.MiniPlayerState;


public final class MiniPlayerDisposableEffect implements DisposableEffectResult {
    public final LivestreamMiniPlayerManager manager;
    public final MutableState controllerState;

    public MiniPlayerDisposableEffect(LivestreamMiniPlayerManager livestreamMiniPlayerManager, MutableState mutableState) {
        this.manager = livestreamMiniPlayerManager;
        this.controllerState = mutableState;
    }

    @Override // androidx.compose.runtime.DisposableEffectResult
    public final void dispose() {
        MutableState mutableState = this.controllerState;
        DiscussionVideoController discussionVideoController = (DiscussionVideoController) mutableState.getValue();
        // With no controller there is nothing to clean up, so a second disposal after the state
        // was cleared does nothing.
        if (discussionVideoController == null) {
            return;
        }
        // The state is cleared before stop, so readers of the state stop seeing a controller that
        // is about to end.
        mutableState.setValue(null);
        discussionVideoController.stop();
        LivestreamMiniPlayerManager livestreamMiniPlayerManager = this.manager;
        // The cleanup runs in the manager's leaveScope rather than the composition, so it can go
        // on after this composable is gone. The flag compares rooms by reference, so it is true
        // only when uiState holds the same room object as the controller.
        BuildersKt.launch(livestreamMiniPlayerManager.leaveScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new DisposeCleanupAction(discussionVideoController, ((MiniPlayerState) livestreamMiniPlayerManager.uiState.getValue()).room == discussionVideoController.room, null));
    }
}
