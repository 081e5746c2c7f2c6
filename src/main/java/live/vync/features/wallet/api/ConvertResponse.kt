/*
 * Response holding coin and diamond balances, the amounts converted and an optional conversion
 * policy.
 */
package live.vync.features.wallet.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field has a default, so JSON that lacks any of these keys still decodes, and a missing
 * conversion stays null.
 */
@Serializable
data class ConvertResponse(
    val coins: Long = 0,
    @SerialName("diamonds_pending") val diamondsPending: Long = 0,
    @SerialName("diamonds_available") val diamondsAvailable: Long = 0,
    val converted: ConvertedDto = ConvertedDto(),
    val conversion: ConversionPolicyDto? = null,
)
