package live.vync.features.cylara.video

import timber.log.Timber
import reporting.ErrorReporter
import live.vync.core.network.NetworkSuccess

/**
 * Releases the camera seat of the given seat. A failed release is reported and emitted as
 * [CameraEvent.CAMERA_FAILED]; nothing is thrown.
 */
internal class TurnOffCameraForAction(
    private val controller: DiscussionVideoController,
    private val seatId: String,
) {
    suspend operator fun invoke() {
        val released = controller.repository.releaseCameraSeat(seatId)
        // A failure is reported together with the seat id, and then CAMERA_FAILED is emitted.
        if (released !is NetworkSuccess) {
            Timber.tag("DiscussionVideo")
            ErrorReporter.logSeatFailure(seatId, released)
            // tryEmit does not suspend, and the flag it returns is not checked.
            controller.events.tryEmit(CameraEvent.CAMERA_FAILED)
        }
    }
}
