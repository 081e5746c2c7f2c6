/*
 * Serializable event holding just a type and an optional timestamp.
 */
package live.social.features.messaging.websocket

import kotlinx.serialization.Serializable

@Serializable
data class GalvatoEvent(
    val type: String,
    val timestamp: String? = null
)
