/*
 * Serializable call event: a type, optional timestamp and call payload.
 */
package live.social.features.messaging.websocket

import kotlinx.serialization.Serializable

@Serializable
data class CallEvent(
    val type: String,
    val timestamp: String? = null,
    val call: CallEventPayload
)
