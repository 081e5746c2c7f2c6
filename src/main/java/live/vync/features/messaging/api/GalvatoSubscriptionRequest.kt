/*
 * Serializable request body naming the one channel to subscribe to.
 */
package live.vync.features.messaging.api

import kotlinx.serialization.Serializable

@Serializable
data class GalvatoSubscriptionRequest(
    val channel: String
)
