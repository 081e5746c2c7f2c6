package live.vync.features.cylara.video

/** Applies the requested camera state and returns the controller's result. */
internal class SetCameraStep(
    private val controller: DiscussionVideoController,
) {
    /**
     * The return type follows controller.setCamera, and nothing is checked before the state is
     * applied.
     */
    suspend operator fun invoke(enabled: Boolean) = controller.setCamera(enabled)
}
