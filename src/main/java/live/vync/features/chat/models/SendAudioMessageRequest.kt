/*
 * Serializable body with message_type defaulting to "audio", an optional null request_id, and a
 * required media_metadata with no default.
 */
package live.vync.features.chat.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SendAudioMessageRequest(
    @SerialName("request_id") val requestId: String? = null,
    @SerialName("message_type") val messageType: String = "audio",
    @SerialName("media_metadata") val mediaMetadata: AudioMediaMetadata,
)
