package live.social.features.messaging.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

// A pending group invitation shown to the invited user.
@Serializable
data class GroupInvite(
    @SerialName("conversation_id") val conversationId: String,
    val name: String = "",
    @SerialName("icon_url") val iconUrl: String? = null,
    @SerialName("member_count") val memberCount: Int = 0,
    @SerialName("invited_by") val invitedBy: GroupInviter = GroupInviter(),
    @SerialName("created_at") val createdAt: String? = null,
)
