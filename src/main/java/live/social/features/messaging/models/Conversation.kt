/*
 * Models a chat conversation decoded from snake_case JSON with kotlinx.serialization, where
 * defaults make missing keys decode to null, empty lists, zero or false. Getters in the body
 * derive a community route, archive, mute and pin flags from the nested settings, and
 * message-request status by comparing requestState against the companion's string constants
 * together with requestedByMe.
 */
package live.social.features.messaging.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only id and conversationType lack defaults, so a payload needs just those two keys; the
 * getter-only properties below have no backing fields and are not serialized.
 */
@Serializable
data class Conversation(
    val id: String,
    @SerialName("conversation_type") val conversationType: ConversationType,
    val name: String? = null,
    @SerialName("icon_url") val iconUrl: String? = null,
    @SerialName("is_active") val isActive: Boolean = true,
    @SerialName("created_at") val createdAt: String? = null,
    @SerialName("updated_at") val updatedAt: String? = null,
    val participants: List<Participant> = emptyList(),
    @SerialName("last_message") val lastMessage: LastMessage? = null,
    val settings: ConversationSettings? = null,
    @SerialName("unread_count") val unreadCount: Int = 0,
    @SerialName("last_mention_at") val lastMentionAt: String? = null,
    @SerialName("last_mention_message_id") val lastMentionMessageId: String? = null,
    @SerialName("other_user") val otherUser: Participant? = null,
    @SerialName("community_id") val communityId: Long? = null,
    @SerialName("community_slug") val communitySlug: String? = null,
    @SerialName("can_reply") val canReply: Boolean? = null,
    @SerialName("restriction_reason") val restrictionReason: String? = null,
    @SerialName("can_send_media") val canSendMedia: Boolean? = null,
    @SerialName("media_permission") val mediaPermission: String? = null,
    @SerialName("viewer_role") val viewerRole: String? = null,
    @SerialName("send_policy") val sendPolicy: SendPolicy? = null,
    @SerialName("room_rules") val roomRules: RoomRulesView? = null,
    @SerialName("viewer_permissions") val viewerPermissions: ViewerPermissions? = null,
    @SerialName("moderator_permissions") val moderatorPermissions: ModeratorPermissions? = null,
    val invited: List<String> = emptyList(),
    // Message-request state (pending / accepted / declined); null means "not a request".
    @SerialName("request_state") val requestState: String? = null,
    @SerialName("requested_by_me") val requestedByMe: Boolean = false,
    // Alternate participant fields
    val participant1: Participant? = null,
    val participant2: Participant? = null,
) {
    // A non-blank slug wins; otherwise the numeric id is used as text, so slug "" with id 42
    // yields "42", and both absent yields null.
    val communityRoute: String?
        get() = communitySlug?.takeIf { it.isNotBlank() } ?: communityId?.toString()

    // A null settings object makes this and the next two flags read false.
    val isArchived: Boolean get() = settings?.isArchived ?: false
    val isMuted: Boolean get() = settings?.isMuted ?: false
    val isPinned: Boolean get() = settings?.isPinned ?: false

    // A message request someone else started, waiting for my accept/decline.
    val isRequestForMe: Boolean
        get() = requestState == REQUEST_PENDING && !requestedByMe

    // A request I sent that's still pending or was declined.
    val isRequestSentByMe: Boolean
        get() = requestedByMe && (requestState == REQUEST_PENDING || requestState == REQUEST_DECLINED)

    // Either side of a not-yet-accepted message request.
    val isUnacceptedRequest: Boolean get() = isRequestForMe || isRequestSentByMe

    // The request getters compare only against pending and declined, so an accepted, null or
    // unrecognised state makes all three request flags false.
    companion object {
        const val REQUEST_PENDING = "pending"
        const val REQUEST_ACCEPTED = "accepted"
        const val REQUEST_DECLINED = "declined"
    }
}
