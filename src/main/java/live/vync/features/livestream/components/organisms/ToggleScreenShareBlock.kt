package live.vync.features.livestream.components.organisms

import crash.CrashReporter
import io.livekit.android.room.Room
import live.vync.features.livestream.viewmodel.LivestreamViewModel
import logging.Logger

private suspend fun toggleScreenShareBlock(
    r: Room,
    viewModel: LivestreamViewModel,
) {
    try {
        r.localParticipant.setScreenShareEnabled(false)
        // This runs only after the share stops, so on failure the view model still reports
        // sharing.
        viewModel.setScreenSharing(false)
    } catch (exception: Exception) {
        Logger.instance.tag("LivestreamScreen")
        CrashReporter.report()
    }
}
