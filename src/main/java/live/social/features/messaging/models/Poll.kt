/*
 * Holds a poll decoded from JSON by kotlinx.serialization, with its question, open or closed
 * state, vote total and options.
 */
package live.social.features.messaging.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only id lacks a default, so a payload may omit any other key.
 */
@Serializable
data class Poll(
    val id: String,
    @SerialName("conversation_id") val conversationId: String? = null,
    val question: String = "",
    val creator: Participant? = null,
    @SerialName("is_closed") val isClosed: Boolean = false,
    @SerialName("created_at") val createdAt: String? = null,
    @SerialName("total_votes") val totalVotes: Int = 0,
    @SerialName("my_option_id") val myOptionId: String? = null,
    val options: List<PollOption> = emptyList(),
)
