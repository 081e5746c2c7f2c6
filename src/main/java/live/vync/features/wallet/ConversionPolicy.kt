package live.vync.features.wallet

import java.math.BigDecimal
import java.math.RoundingMode

/** Rules for converting diamonds to coins */
data class ConversionPolicy(
    val coinsPerDiamond: BigDecimal,
    val minDiamonds: Long,
    val dailyLimit: Long?,
    val remainingToday: Long?
) {
    /** Checks [amount] diamonds against the [available] diamonds and the limits of this policy */
    fun checkAmount(available: Long, amount: Long?): ConvertResult = when {
        amount == null || amount <= 0 -> ConvertResult.NonPositiveAmount
        amount > available -> ConvertResult.InsufficientDiamonds
        // Compared with what is left for today, not with dailyLimit
        remainingToday != null && amount > remainingToday -> ConvertResult.OverDailyLimit
        // A low rate can yield zero coins above the minimum: 3 diamonds at 0.3 give 0.9, floored
        // to 0.
        amount < minDiamonds || coinsFor(amount) <= 0 -> ConvertResult.BelowMinimum
        else -> ConvertResult.Ok
    }

    /** Coins given for [diamonds] diamonds, rounded down */
    fun coinsFor(diamonds: Long): Long =
        BigDecimal.valueOf(diamonds).multiply(coinsPerDiamond).setScale(0, RoundingMode.FLOOR).toLong()
}
