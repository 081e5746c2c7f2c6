/*
 * Carries a user's websocket reply to a group invite in a conversation, and the answer defaults to
 * an empty string.
 */
package live.social.features.messaging.websocket

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class GroupInviteAnsweredEvent(
    val type: String,
    val timestamp: String? = null,
    @SerialName("conversation_id") val conversationId: String,
    @SerialName("user_id") val userId: String,
    val answer: String = ""
) {
    /**
     * An empty or any other answer returns false.
     */
    fun isAnswered(): Boolean = answer == "accepted" || answer == "declined"
}
