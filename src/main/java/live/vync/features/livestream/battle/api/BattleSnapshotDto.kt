/*
 * Bundles a battle, its requests, its score and a server_now string, decoded together from JSON.
 */
package live.vync.features.livestream.battle.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only server_now is required; missing fields default to null or an empty list.
 */
@Serializable
data class BattleSnapshotDto(
    val battle: BattleDto? = null,
    val requests: List<BattleRequestDto> = emptyList(),
    val score: BattleScoreDto? = null,
    @SerialName("server_now")
    val serverNow: String,
)
