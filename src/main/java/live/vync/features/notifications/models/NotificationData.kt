/*
 * Carries the optional payload of a notification, decoded by kotlinx.serialization from JSON with
 * snake_case keys that SerialName maps onto camelCase properties.
 */
package live.vync.features.notifications.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property is nullable and defaults to null, so a key missing from the payload decodes to
 * null instead of failing. The properties gift, role, title and points have no SerialName, so
 * their Kotlin names serve as the JSON keys.
 */
@Serializable
data class NotificationData(
    val gift: NotificationGift? = null,
    @SerialName("gift_coins") val giftCoins: Int? = null,

    @SerialName("feed_id") val feedId: String? = null,
    @SerialName("feed_type") val feedType: String? = null,
    @SerialName("object_id") val objectId: String? = null,
    @SerialName("object_type") val objectType: String? = null,

    @SerialName("comment_id") val commentId: String? = null,
    @SerialName("parent_comment_id") val parentCommentId: String? = null,
    @SerialName("is_reply") val isReply: Boolean? = null,

    @SerialName("revealed_username") val revealedUsername: String? = null,

    @SerialName("community_id") val communityId: String? = null,
    @SerialName("community_name") val communityName: String? = null,
    val role: String? = null,

    @SerialName("room_id") val roomId: String? = null,
    @SerialName("room_type") val roomType: String? = null,
    val title: String? = null,
    @SerialName("room_is_live") val roomIsLive: Boolean? = null,

    val points: String? = null,
    @SerialName("app_label") val appLabel: String? = null,
    @SerialName("item_name") val itemName: String? = null,
)
