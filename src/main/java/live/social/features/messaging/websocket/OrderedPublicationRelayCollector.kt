package live.social.features.messaging.websocket

/**
 * Consumes an [OrderedPublicationRelay] by iterating its buffered channel and forwarding each
 * item, in order, to the relay's consumer lambda.
 *
 * Exceptions thrown by the consumer are swallowed.
 */
internal class OrderedPublicationRelayCollector(
    private val relay: OrderedPublicationRelay,
) {
    suspend fun collect() {
        val iterator = relay.buffer.iterator()
        // hasNext suspends until an item arrives, so collection ends only after the channel is
        // closed and drained.
        while (iterator.hasNext()) {
            val item = iterator.next()
            try {
                relay.consumer(item)
            } catch (_: Throwable) {
                // Consumer failures are ignored so later items are still delivered.
            }
        }
    }
}
