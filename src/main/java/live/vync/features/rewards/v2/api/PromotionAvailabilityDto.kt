/*
 * Holds one serializable availability flag; a missing field decodes as false.
 */
package live.vync.features.rewards.v2.api

import kotlinx.serialization.Serializable

@Serializable
data class PromotionAvailabilityDto(
    val available: Boolean = false,
)
