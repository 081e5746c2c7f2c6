/*
 * Serializable shop entry; every field has a default, so absent JSON keys decode as empty, zero,
 * null or false.
 */
package live.vync.features.rewards.v2.api

import kotlinx.serialization.Serializable

@Serializable
data class ShopItemDto(
    val code: String = "",
    val price: Int = 0,
    val lasts: String = "",
    val owned: InventoryItemDto? = null,
    val conditions: List<BadgeConditionDto>? = null,
    val locked: Boolean = false,
)
