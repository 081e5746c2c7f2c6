package live.vync.features.livestream.components.organisms

import android.content.Intent
import androidx.compose.runtime.MutableState
import crash.CrashReporter
import io.livekit.android.room.Room
import io.livekit.android.room.track.screencapture.ScreenCaptureParams
import live.vync.features.livestream.viewmodel.LivestreamViewModel
import logging.Logger

private suspend fun startScreenShare(
    launcherIntent: Intent,
    viewModel: LivestreamViewModel,
    roomState: MutableState<Room?>,
) {
    try {
        roomState.value?.localParticipant?.setScreenShareEnabled(true, ScreenCaptureParams(launcherIntent))
        // This runs only after enabling returns, so a throw leaves the view model flag unchanged.
        viewModel.setScreenSharing(true)
    } catch (exception: Exception) {
        Logger.instance.tag("LivestreamScreen")
        CrashReporter.report()
    }
}
