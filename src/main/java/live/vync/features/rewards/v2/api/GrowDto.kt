/*
 * Pairs invite data with promotion availability; defaults let missing JSON keys decode.
 */
package live.vync.features.rewards.v2.api

import kotlinx.serialization.Serializable

@Serializable
data class GrowDto(
    val invites: InvitesDto = InvitesDto(),
    val promotion: PromotionAvailabilityDto = PromotionAvailabilityDto(),
)
