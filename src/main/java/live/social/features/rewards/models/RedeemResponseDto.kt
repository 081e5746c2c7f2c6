/*
 * Parsed redeem response holding the redeemed inventory item, with the JSON balance_after read
 * into balanceAfter.
 */
package live.social.features.rewards.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RedeemResponseDto(
    val redemption: UserRewardInventoryDto,
    @SerialName("balance_after") val balanceAfter: Int,
)
