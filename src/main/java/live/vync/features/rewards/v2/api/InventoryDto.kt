/*
 * Serializable wrapper around a list of InventoryItemDto entries.
 */
package live.vync.features.rewards.v2.api

import kotlinx.serialization.Serializable

/**
 * An absent items key decodes as empty.
 */
@Serializable
data class InventoryDto(val items: List<InventoryItemDto> = emptyList())
