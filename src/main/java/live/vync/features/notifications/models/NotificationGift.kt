package live.vync.features.notifications.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Represents a gift object within a notification message.
 */
@Serializable
data class NotificationGift(
  @SerialName("gift_id") val giftId: String? = null,
  val name: String? = null,
  val points: Int? = null,
  @SerialName("thumb_url") val thumbUrl: String? = null,
)
