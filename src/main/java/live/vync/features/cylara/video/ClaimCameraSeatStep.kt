package live.vync.features.cylara.video

/**
 * Claims the camera seat server-side and returns the result.
 */
internal class ClaimCameraSeatStep(
    private val controller: DiscussionVideoController,
    private val seatId: String,
) {
    /**
     * Returns the raw repository result, so callers must check it for success themselves.
     */
    suspend operator fun invoke() = controller.repository.claimCameraSeat(seatId)
}
