/*
 * Holds one streamed fragment of assistant thought text, with the same fields as LLMStreamEvent
 * but serialized under the name assistant_thought.
 */
package live.vync.features.chat.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("assistant_thought")
data class LLMThoughtEvent(
    override val type: String = "assistant_thought",
    @SerialName("conversation_id") val conversationId: String,
    @SerialName("message_id") val messageId: String,
    val delta: String
) : LLMEvent()
