package live.vync.features.livestream.battle.away

class HostVideoEventsBlock(
    private val room: live.vync.features.livestream.battle.away.LiveKitAwayRoom,
    private val scope: rh.ProducerScope,
    private val identity: String,
) {

    suspend operator fun invoke() {
        // The producer scope is passed so event handling can emit into the same channel.
        room.room.events.events.collect(RoomEventCollector(scope, identity))
    }
}
