package live.vync.features.cylara.video

/**
 * Turns the camera on for the given seat.
 */
internal class TurnCameraOnIfOffAction(
    private val controller: DiscussionVideoController,
    private val seatId: String,
) {
    suspend operator fun invoke() {
        // Unlike the join action, the result of runToggle is discarded here.
        controller.runToggle(seatId, true)
    }
}
