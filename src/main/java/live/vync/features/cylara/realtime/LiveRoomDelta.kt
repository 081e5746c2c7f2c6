package live.vync.features.cylara.realtime

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import live.vync.features.cylara.level.RoomLevelProgress
import live.vync.features.cylara.models.RoomGifter

/**
 * Wire models for the realtime delta frames of a live audio room. Every frame
 * kind shares the one flat [Envelope]; fields that a kind doesn't carry stay null.
 */
object LiveRoomDelta {

    /**
     * Only type and seq have no default, so a frame missing either one fails to decode. Every
     * other missing key becomes null. Keeping flags and counts nullable lets a reader tell a frame
     * that omits is_comments_enabled from one that sets it to false, or an absent count from 0.
     */
    @Serializable
    data class Envelope(
        val type: String,
        val seq: Int,
        @SerialName("user_id") val userId: String? = null,
        @SerialName("participant_id") val participantId: String? = null,
        val username: String? = null,
        @SerialName("avatar_url") val avatarUrl: String? = null,
        @SerialName("verification_badges") val verificationBadges: List<String>? = null,
        @SerialName("gifter_level") val gifterLevel: Int? = null,
        @SerialName("gifter_badge_tier") val gifterBadgeTier: Int? = null,
        @SerialName("gifter_banner_tier") val gifterBannerTier: Int? = null,
        @SerialName("gifter_style_off") val gifterStyleOff: Boolean? = null,
        val role: String? = null,
        @SerialName("hand_raise_id") val handRaiseId: String? = null,
        val reason: String? = null,
        @SerialName("penalty_display") val penaltyDisplay: String? = null,
        @SerialName("is_comments_enabled") val isCommentsEnabled: Boolean? = null,
        @SerialName("is_hand_raise_enabled") val isHandRaiseEnabled: Boolean? = null,
        /** The room's "allow cohost kick" setting; null when the frame doesn't carry it. */
        @SerialName("cohosts_can_kick") val cohostsCanKick: Boolean? = null,
        val level: Int? = null,
        @SerialName("badge_tier") val badgeTier: Int? = null,
        @SerialName("room_level") val roomLevel: RoomLevelProgress? = null,
        @SerialName("target_user_id") val targetUserId: String? = null,
        @SerialName("inviter_user_id") val inviterUserId: String? = null,
        @SerialName("inviter_name") val inviterName: String? = null,
        val message: ChatPayload? = null,
        @SerialName("message_id") val messageId: String? = null,
        @SerialName("deleted_by") val deletedBy: String? = null,
        val reactions: Map<String, Int>? = null,
        val total: Int? = null,
        val used: Int? = null,
        val max: Int? = null,
        val holders: List<String>? = null,
        @SerialName("event_id") val eventId: String? = null,
        @SerialName("gift_id") val giftId: String? = null,
        @SerialName("asset_version") val assetVersion: Int? = null,
        @SerialName("duration_ms") val durationMs: Long? = null,
        val side: String? = null,
        @SerialName("combo_id") val comboId: String? = null,
        val avatar: String? = null,
        val count: Int? = null,
        val receivers: List<EnvelopeReceiver>? = null,
    )

    /** Chat message nested under `Envelope.message`. */
    @Serializable
    data class ChatPayload(
        val id: String,
        val user: ChatUser? = null,
        val message: String,
        @SerialName("message_type") val messageType: String? = null,
        @SerialName("created_at") val createdAt: String? = null,
    ) {

        // Every field defaults to null, so even an empty user object decodes. ChatPayload.user may
        // itself be absent. Within the payload, only id and message are required.
        @Serializable
        data class ChatUser(
            val id: String? = null,
            val username: String? = null,
            @SerialName("avatar_url") val avatarUrl: String? = null,
            @SerialName("verification_badges") val verificationBadges: List<String>? = null,
            @SerialName("gifter_level") val gifterLevel: Int? = null,
            @SerialName("gifter_badge_tier") val gifterBadgeTier: Int? = null,
            @SerialName("gifter_style_off") val gifterStyleOff: Boolean? = null,
        )
    }

    /**
     * The receivers of a gift Envelope. Both fields may
     * be null, so an entry with neither an id nor a username still decodes, and a reader can't
     * assume either is set.
     */
    @Serializable
    data class EnvelopeReceiver(
        @SerialName("user_id") val userId: String? = null,
        val username: String? = null,
    )

    /** Snapshot of the room's gifters, coin total, receivers and level progress, as the gifters endpoint answers them. */
    @Serializable
    data class RoomGiftersFrame(
        val gifters: List<RoomGifter> = emptyList(),
        @SerialName("total_coins") val totalCoins: Long = 0,
        val receivers: List<RoomGifter> = emptyList(),
        @SerialName("room_level") val roomLevel: RoomLevelProgress? = null,
    )
}
