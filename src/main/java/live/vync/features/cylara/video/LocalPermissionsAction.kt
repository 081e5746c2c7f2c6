package live.vync.features.cylara.video

/**
 * Turns the camera off after a change of the local permissions.
 */
internal class LocalPermissionsAction(
    private val controller: DiscussionVideoController,
) {
    suspend operator fun invoke() {
        // Turns the camera off no matter which permission changed or what its new value is.
        controller.setCamera(enabled = false)
    }
}
