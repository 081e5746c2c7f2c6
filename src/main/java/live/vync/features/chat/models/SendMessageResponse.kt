/*
 * Decodes a send result, where status and message_id default to empty strings when absent.
 */
package live.vync.features.chat.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SendMessageResponse(
    val status: String = "",
    @SerialName("message_id") val messageId: String = "",
)
