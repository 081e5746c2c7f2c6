/*
 * Carries message content and an optional request id, serialized under the request_id key.
 */
package live.vync.features.chat.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SendMessageRequest(
    val content: String,
    @SerialName("request_id") val requestId: String? = null,
)
