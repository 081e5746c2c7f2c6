/*
 * Buy result: inventory must be present, and balance decodes as 0 when absent.
 */
package live.vync.features.rewards.v2.api

import kotlinx.serialization.Serializable

@Serializable
data class BuyResponseDto(
    val inventory: InventoryItemDto,
    val balance: Int = 0
)
