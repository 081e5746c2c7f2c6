/*
 * Holds one conversation event decoded with kotlinx.serialization, where snake_case keys map to
 * properties and every field except id has a default, so payloads that omit them still decode.
 */
package live.social.features.messaging.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * An event attached to a conversation, with its RSVP counts.
 */
@Serializable
data class ConversationEvent(
    val id: String,
    val kind: String = KIND_CUSTOM,
    @SerialName("room_id") val roomId: String? = null,
    @SerialName("room_type") val roomType: String? = null,
    @SerialName("conversation_id") val conversationId: String? = null,
    val title: String = "",
    val description: String = "",
    val creator: Participant? = null,
    @SerialName("starts_at") val startsAt: String? = null,
    @SerialName("is_canceled") val isCanceled: Boolean = false,
    @SerialName("created_at") val createdAt: String? = null,
    @SerialName("going_count") val goingCount: Int = 0,
    @SerialName("interested_count") val interestedCount: Int = 0,
    @SerialName("my_rsvp") val myRsvp: String = ""
) {
    /**
     * Computed getter with no backing field, so it is not serialized; it is true only for the
     * exact string "live_room", so any other kind, including the default, gives false.
     */
    val isLiveRoom get() = kind == KIND_LIVE_ROOM

    companion object {
        /**
         * Used as the kind when the payload has no kind key.
         */
        const val KIND_CUSTOM = "custom"
        const val KIND_LIVE_ROOM = "live_room"
    }
}
