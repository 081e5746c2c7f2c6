package live.vync.features.cylara.video

import timber.log.Timber
import reporting.ErrorReporter
import live.vync.core.network.NetworkSuccess

/**
 * The local camera was unpublished: release the camera seat. Best-effort: a failed release is only reported.
 */
internal class CameraUnpublishedAction(
    private val controller: DiscussionVideoController,
    private val seatId: String,
) {
    suspend operator fun invoke() {
        // The seat id is fixed when this action is built.
        val released = controller.repository.releaseCameraSeat(seatId)
        // Any result other than success is only logged and reported. The caller never sees it, and
        // no event is emitted.
        if (released !is NetworkSuccess) {
            Timber.tag("DiscussionVideo")
            ErrorReporter.logFailure(released)
        }
    }
}
