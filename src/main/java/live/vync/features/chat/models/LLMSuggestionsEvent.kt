/*
 * Carries a conversation's suggestion strings as an LLMEvent subtype named assistant_suggestions;
 * unlike the delta events, it names no message.
 */
package live.vync.features.chat.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("assistant_suggestions")
data class LLMSuggestionsEvent(
    override val type: String = "assistant_suggestions",
    @SerialName("conversation_id") val conversationId: String,
    val suggestions: List<String>
) : LLMEvent()
