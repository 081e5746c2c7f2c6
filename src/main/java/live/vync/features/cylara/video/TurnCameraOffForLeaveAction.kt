package live.vync.features.cylara.video

/**
 * Turns the camera off for the given seat when the speaker leaves.
 */
internal class TurnCameraOffForLeaveAction(
    private val controller: DiscussionVideoController,
    private val seatId: String,
) {
    suspend operator fun invoke() {
        // Goes through the leave path rather than runToggle with false.
        controller.runLeaveTurnOff(seatId)
    }
}
