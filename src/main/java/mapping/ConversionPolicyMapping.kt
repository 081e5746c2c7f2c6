package mapping

import live.vync.features.wallet.ConversionPolicy
import live.vync.features.wallet.api.ConversionPolicyDto

/**
 * The conversion offer the wallet shows, or null when the server turned conversion off or sent a
 * rate that is not a number.
 */
fun ConversionPolicyDto.override(): ConversionPolicy? {
    if (!enabled) return null
    val rate = coinsPerDiamond.toBigDecimalOrNull() ?: return null
    return ConversionPolicy(
        coinsPerDiamond = rate,
        minDiamonds = minDiamonds,
        dailyLimit = dailyLimit,
        remainingToday = remainingToday,
    )
}
