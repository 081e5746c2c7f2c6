/*
 * Serializes one typing flag under the JSON key is_typing.
 */
package live.vync.features.messaging.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TypingRequest(
    @SerialName("is_typing")
    val isTyping: Boolean,
)
