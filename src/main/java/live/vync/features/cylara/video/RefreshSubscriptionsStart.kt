package live.vync.features.cylara.video

/** Refreshes the video subscriptions once on start. */
internal class RefreshSubscriptionsStart(
    private val controller: DiscussionVideoController,
) {
    suspend operator fun invoke() {
        // Runs one refresh per invoke and does not watch for later changes itself.
        controller.refreshSubscriptions()
    }
}
