package live.vync.features.cylara.video

/**
 * Collects the room's events into the controller's event collector.
 */
internal class RoomEventsStart(
    private val controller: DiscussionVideoController,
) {
    suspend operator fun invoke() {
        // collect suspends until the event flow completes or this coroutine is cancelled.
        controller.room.events.events.collect(
            VideoEventCollector(controller, 0),
        )
    }
}
