package live.vync.features.wallet.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Wallet balance envelope: coin balance, pending and available diamonds, and the
 * optional diamond-policy and conversion blocks (both null when absent).
 */
@Serializable
data class WalletBalance(
    val coins: Long = 0,
    @SerialName("diamonds_pending") val diamondsPending: Long = 0,
    @SerialName("diamonds_available") val diamondsAvailable: Long = 0,
    @SerialName("gifting_suspended") val giftingSuspended: Boolean = false,
    @SerialName("diamond_policy") val diamondPolicy: DiamondPolicyDto? = null,
    val conversion: ConversionPolicyDto? = null,
)
