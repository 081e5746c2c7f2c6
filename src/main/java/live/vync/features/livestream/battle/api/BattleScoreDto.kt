/*
 * Carries a battle's scores and top gifters as serializable JSON.
 */
package live.vync.features.livestream.battle.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only battle_id is required; absent keys decode as 0, an empty map or false.
 */
@Serializable
data class BattleScoreDto(
    @SerialName("battle_id") val battleId: String,
    @SerialName("host") val hostScore: Int = 0,
    @SerialName("opponent") val opponentScore: Int = 0,
    val top: Map<String, List<TopGifterDto>> = emptyMap(),
    @SerialName("double") val double: Boolean = false,
)
