/*
 * Holds one reaction to a message decoded from JSON, with snake_case keys mapped by SerialName and
 * every field optional, so missing keys decode to null.
 */
package live.social.features.messaging.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Because _userId is private, callers read userId, which also falls back to the raw field when
 * user exists but its id is null.
 */
@Serializable
data class MessageReaction(
    val id: String? = null,
    @SerialName("message_id") val messageId: String? = null,
    @SerialName("user_id") private val _userId: String? = null,
    val user: MessageSender? = null,
    @SerialName("reaction_type") val reactionType: String? = null,
    @SerialName("created_at") val createdAt: String? = null,
) {
    // The embedded user's id wins over the raw user_id field.
    val userId: String? get() = user?.id ?: _userId
}
