/*
 * Serializable event reporting a conversation's new title; its serial name and default type field
 * share "assistant_title_updated".
 */
package live.vync.features.chat.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("assistant_title_updated")
data class LLMTitleUpdatedEvent(
    override val type: String = "assistant_title_updated",
    @SerialName("conversation_id") val conversationId: String,
    val title: String,
) : LLMEvent()
