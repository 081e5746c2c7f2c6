/*
 * Final-message event in the LLMEvent hierarchy, selected by its assistant_final serial name.
 */
package live.vync.features.chat.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * conversation_id and message_id map from snake_case keys; every field except type must be
 * present.
 */
@Serializable
@SerialName("assistant_final")
data class LLMFinalEvent(
    override val type: String = "assistant_final",
    @SerialName("conversation_id")
    val conversationId: String,
    @SerialName("message_id")
    val messageId: String,
    val content: String
) : LLMEvent()
