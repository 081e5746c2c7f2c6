/*
 * Serializable wrapper holding a list of promotion entries.
 */
package live.vync.features.rewards.v2.api

import kotlinx.serialization.Serializable

/**
 * An absent items key decodes to an empty list.
 */
@Serializable
data class PromotionsDto(
    val items: List<PromotionDto> = emptyList()
)
