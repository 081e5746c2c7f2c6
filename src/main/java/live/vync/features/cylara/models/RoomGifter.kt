/*
 * Holds one user's gifting totals in a room, decoded from snake_case JSON keys.
 */
package live.vync.features.cylara.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field has a default, so absent keys fall back to blank, zero or null instead of failing
 * decode.
 */
@Serializable
data class RoomGifter(
    @SerialName("user_id") val userId: String = "",
    val username: String = "",
    val avatar: String? = null,
    val coins: Long = 0L,
    @SerialName("gift_count") val giftCount: Int = 0,
    @SerialName("gifter_level") val gifterLevel: Int? = null,
    @SerialName("gifter_badge_tier") val gifterBadgeTier: Int? = null,
)
