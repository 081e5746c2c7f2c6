package live.vync.features.cylara.video

/**
 * Turns the camera on or off for the given seat.
 */
internal class ToggleCameraAction(
    private val controller: DiscussionVideoController,
    private val seatId: String,
    private val enabled: Boolean,
) {
    suspend operator fun invoke() {
        // Seat and target state are fixed when this is built, so each invoke repeats the same
        // request.
        controller.runToggle(seatId, enabled)
    }
}
