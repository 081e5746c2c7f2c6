/*
 * Error event in the sealed LLMEvent hierarchy, selected during polymorphic decoding by its
 * assistant_error serial name.
 */
package live.vync.features.chat.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * conversationId and error have no defaults, so decoding fails if either is missing.
 */
@Serializable
@SerialName("assistant_error")
data class LLMErrorEvent(
    override val type: String = "assistant_error",
    @SerialName("conversation_id")
    val conversationId: String,
    val error: String
) : LLMEvent()
