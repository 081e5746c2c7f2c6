package live.vync.features.cylara.video

/**
 * Turns the camera on for the seat just joined and returns the toggle's result.
 */
internal class TurnCameraOnForJoinAction(
    private val controller: DiscussionVideoController,
    private val seatId: String,
) {
    /**
     * Same call as a toggle to on, but the toggle's result is handed back to the caller.
     */
    suspend operator fun invoke() = controller.runToggle(seatId, true)
}
