/*
 * Starts the review prompt flow unless there is no activity or reduce motion is on, and collects a
 * scrolling flag derived from the player's playback state.
 */
package live.vync.features.home.screens

import android.app.Activity
import androidx.lifecycle.LifecycleOwner
import live.vync.core.settings.DeviceSettingsFlow
import live.vync.features.home.video.SingleFeedPlayer
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged

internal suspend fun startReviewPrompt(
    activity: Activity?,
    reduceMotion: Boolean,
    singlePlayer: SingleFeedPlayer,
    lifecycleOwner: LifecycleOwner
) {
    if (activity == null || reduceMotion) return
    val conditionedState = DeviceSettingsFlow(singlePlayer.playbackStateFlow, 2).distinctUntilChanged()
    // collectLatest cancels a pending four-second wait whenever the flag changes, so a prompt
    // needs the state to stay unchanged for that whole wait.
    conditionedState.collectLatest { isUserScrolling ->
        promptReviewAfterDelay(lifecycleOwner, activity, isUserScrolling)
    }
}
