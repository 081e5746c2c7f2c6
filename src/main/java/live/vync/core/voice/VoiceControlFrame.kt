/*
 * Models a JSON control frame for the voice socket; every field except type may be absent and then
 * stays null.
 */
package live.vync.core.voice

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

/** Control frame exchanged over the voice WebSocket. */
@Serializable
data class VoiceControlFrame(
    val type: String,
    val state: String? = null,
    val text: String? = null,
    val code: String? = null,
    @SerialName("conversation_id") val conversationId: String? = null,
) {
    companion object {
        val json = Json {
            // Lets frames carry extra keys without failing to decode.
            ignoreUnknownKeys = true
        }
    }
}
