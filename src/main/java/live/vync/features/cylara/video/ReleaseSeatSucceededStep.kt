package live.vync.features.cylara.video

import live.vync.core.network.NetworkSuccess

/** Release the camera seat server-side; `true` on a clean release. */
internal class ReleaseSeatSucceededStep(
    private val controller: DiscussionVideoController,
    private val seatId: String,
) {
    /**
     * Any result other than success becomes false, with no logging or reporting here.
     */
    suspend operator fun invoke(): Boolean = controller.repository.releaseCameraSeat(seatId) is NetworkSuccess
}
