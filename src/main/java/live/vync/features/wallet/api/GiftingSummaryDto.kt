/*
 * Carries gifting totals and two ranked lists decoded from snake_case JSON keys through
 * kotlinx.serialization.
 */
package live.vync.features.wallet.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so a payload missing any key still decodes, giving zero or an
 * empty list instead of failing.
 */
@Serializable
public data class GiftingSummaryDto(
    @SerialName("coins_gifted") val coinsGifted: Long = 0,
    @SerialName("diamonds_earned") val diamondsEarned: Long = 0,
    @SerialName("gifts_sent") val giftsSent: Int = 0,
    @SerialName("gifts_received") val giftsReceived: Int = 0,
    @SerialName("top_recipients") val topRecipients: List<GiftingRankDto> = emptyList(),
    @SerialName("top_supporters") val topSupporters: List<GiftingRankDto> = emptyList(),
)
