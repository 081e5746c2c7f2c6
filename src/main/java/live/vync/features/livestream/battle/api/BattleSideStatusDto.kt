/*
 * Carries one battle side's status, decoded from JSON by kotlinx.serialization.
 */
package live.vync.features.livestream.battle.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A missing grace_ends_at key decodes to null.
 */
@Serializable
data class BattleSideStatusDto(
    @SerialName("battle_id") val battleId: String,
    val side: String,
    val status: String,
    @SerialName("grace_ends_at") val graceEndsAt: String? = null,
)
