package live.vync.features.cylara.video

/**
 * Leaving the stage turns the camera off.
 */
internal class OnLeftStageAction(
    private val controller: DiscussionVideoController,
) {
    suspend operator fun invoke() {
        // Always asks for the camera to be off, whatever its current state.
        controller.setCamera(enabled = false)
    }
}
