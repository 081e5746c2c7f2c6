/*
 * Holds one streamed fragment of assistant reply text, keyed by conversation and message IDs, as
 * an LLMEvent subtype serialized under the name assistant_delta.
 */
package live.vync.features.chat.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("assistant_delta")
data class LLMStreamEvent(
    override val type: String = "assistant_delta",
    @SerialName("conversation_id") val conversationId: String,
    @SerialName("message_id") val messageId: String,
    val delta: String
) : LLMEvent()
