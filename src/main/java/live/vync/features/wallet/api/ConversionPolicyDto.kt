/*
 * Decodes a coin-to-diamond conversion policy from snake_case JSON.
 */
package live.vync.features.wallet.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Absent fields give enabled false and min_diamonds 1; daily_limit and remaining_today then stay
 * null, not zero.
 */
@Serializable
data class ConversionPolicyDto(
    val enabled: Boolean = false,
    @SerialName("coins_per_diamond") val coinsPerDiamond: String = "",
    @SerialName("min_diamonds") val minDiamonds: Long = 1,
    @SerialName("daily_limit") val dailyLimit: Long? = null,
    @SerialName("remaining_today") val remainingToday: Long? = null,
)
