package live.vync.features.cylara.video

/**
 * Collects the local participant's events into the controller's event collector.
 */
internal class LocalParticipantEventsStart(
    private val controller: DiscussionVideoController,
) {
    suspend operator fun invoke() {
        // Suspends while the flow runs, and uses its own collector built with 1 rather than 0.
        controller.room.localParticipant.events.events.collect(
            VideoEventCollector(controller, 1),
        )
    }
}
