package live.social.features.messaging.websocket

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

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
                // The relay holds a suspend lambda under its plain Function2 type.
                @Suppress("UNCHECKED_CAST")
                (relay.consumer as suspend (Any?) -> Unit)(item)
            } catch (_: Throwable) {
                // Consumer failures are ignored so later items are still delivered.
            }
        }
    }

    companion object {
        /** Starts the one coroutine that reads [relay]'s buffer on [scope]. */
        @JvmStatic
        fun start(scope: CoroutineScope, relay: OrderedPublicationRelay) {
            scope.launch { OrderedPublicationRelayCollector(relay).collect() }
        }
    }
}
