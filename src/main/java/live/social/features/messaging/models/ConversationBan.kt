package live.social.features.messaging.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** One active ban of a conversation, keyed by the banned user. */
@Serializable
data class ConversationBan(
    @SerialName("user_id") val userId: String = "",
)
