/*
 * Holds invite progress decoded from JSON, where absent keys fall back to zero counts and an
 * unpaid bonus.
 */
package live.vync.features.rewards.v2.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class InvitesDto(
    val qualified: Int = 0,
    @SerialName("bonus_at") val bonusAt: Int = 0,
    @SerialName("bonus_paid") val bonusPaid: Boolean = false,
)
