/*
 * Describes a battle user decoded from JSON by kotlinx.serialization.
 */
package live.vync.features.livestream.battle.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The JSON key avatar maps to avatarUrl, which is null when absent.
 */
@Serializable
data class BattleUserDto(
    val id: String,
    val username: String,
    @SerialName("avatar") val avatarUrl: String? = null,
)
