/*
 * Turns on screen sharing for the held room's local participant, using the capture intent, then
 * marks the view model as sharing. It returns quietly when no room is held. Any exception is
 * reported, and in that case the view model flag is not set.
 */
package live.vync.features.livestream.components.organisms

import timber.log.Timber
import reporting.ErrorReporter
import android.content.Intent
import androidx.compose.runtime.MutableState
import io.livekit.android.room.Room
import io.livekit.android.room.track.screencapture.ScreenCaptureParams
import live.vync.features.livestream.viewmodel.LivestreamViewModel
internal suspend fun startScreenShare(
    launcherIntent: Intent,
    viewModel: LivestreamViewModel,
    roomState: MutableState<Room?>,
) {
    try {
        val localParticipant = roomState.value?.localParticipant ?: return
        localParticipant.setScreenShareEnabled(true, ScreenCaptureParams(launcherIntent))
        viewModel.setScreenSharing(true)
    } catch (exception: Exception) {
        Timber.tag("LivestreamScreen")
        ErrorReporter.report()
    }
}
