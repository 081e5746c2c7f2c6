/*
 * Turns off screen sharing on the given room, then clears the view model's sharing flag. The flag
 * changes only after the disable call succeeds.
 */
package live.vync.features.livestream.components.organisms

import timber.log.Timber
import kotlin.coroutines.cancellation.CancellationException
import reporting.ErrorReporter
import io.livekit.android.room.Room
import live.vync.features.livestream.viewmodel.LivestreamViewModel
internal suspend fun toggleScreenShareBlock(
    r: Room,
    viewModel: LivestreamViewModel,
) {
    try {
        r.localParticipant.setScreenShareEnabled(false)
        viewModel.setScreenSharing(false)
    } catch (exception: CancellationException) {
        // Cancellation is rethrown so the calling coroutine still stops. Only other exceptions are
        // logged and reported.
        throw exception
    } catch (exception: Exception) {
        Timber.tag("LivestreamScreen")
        ErrorReporter.report()
    }
}
