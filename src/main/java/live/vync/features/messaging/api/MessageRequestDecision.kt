/*
 * Holds a conversation ID, a request state string and a changed flag; the defaults let absent JSON
 * keys decode as null or false.
 */
package live.vync.features.messaging.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class MessageRequestDecision(
    @SerialName("conversation_id")
    val conversationId: String? = null,
    @SerialName("request_state")
    val requestState: String? = null,
    val changed: Boolean = false,
)
