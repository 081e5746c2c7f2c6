/*
 * Serializable shop response whose snake_case JSON keys map to camelCase properties through
 * SerialName.
 */
package live.vync.features.rewards.v2.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ShopDto(
    val balance: Int = 0,
    val held: Int = 0,
    val items: List<ShopItemDto> = emptyList(),
    @SerialName("can_buy") val canBuy: Boolean = true,
    @SerialName("buy_blocked_reason") val buyBlockedReason: String? = null,
    @SerialName("available_on") val availableOn: String? = null,
)
