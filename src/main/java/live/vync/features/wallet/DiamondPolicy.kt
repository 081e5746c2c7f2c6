/*
 * Carries the receiver share, hold days, paise value and payout state that the policy sheet
 * explains.
 */
package live.vync.features.wallet

import java.math.BigDecimal
import java.time.Instant

data class DiamondPolicy(
    val receiverShare: BigDecimal,
    val holdDays: Int,
    val diamondValuePaise: Long,
    val payoutsEnabled: Boolean,
    val nextReleaseAt: Instant?,
)
