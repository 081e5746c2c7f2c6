/*
 * Carries coin, gift and diamond totals plus a gifter list, decoded from snake_case keys.
 */
package live.vync.features.cylara.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field has a default, so missing keys decode as zero or an empty list.
 */
@Serializable
data class RoomWrapUpGifts(
    @SerialName("total_coins") val totalCoins: Long = 0L,
    @SerialName("gift_count") val giftCount: Int = 0,
    @SerialName("diamonds_earned") val diamondsEarned: Long = 0L,
    @SerialName("top_gifters") val topGifters: List<RoomGifter> = emptyList(),
)
